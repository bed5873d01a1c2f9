package delegates;

/** The builder of a view-model component: Hilt's ViewModelComponentBuilder. */
public interface HiltViewModelDelegate extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
}
