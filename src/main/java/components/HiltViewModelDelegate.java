package components;

/** The view-model component builder that AppComponent implements (see delegates.HiltViewModelDelegate). */
public interface HiltViewModelDelegate extends delegates.HiltViewModelDelegate {
}
