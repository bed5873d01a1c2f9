package app.documents;

/** Fragment-component injector for the documents screen (nothing is injected). */
public interface DocumentsInjector {
    void injectSecondOtherFragment();

    void injectEighthOtherFragment();
}
