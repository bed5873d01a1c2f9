package app.search.ui;

/** Fragment-component injector for SearchFragment (nothing is injected). */
public interface SearchInjector {
    void injectFifthOtherFragment();

    void injectEleventhOtherFragment();
}
