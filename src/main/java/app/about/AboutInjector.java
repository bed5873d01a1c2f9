package app.about;

/** Fragment-component injector for the about screen (nothing is injected). */
public interface AboutInjector {
    void injectFirstOtherFragment();

    void injectSeventhOtherFragment();
}
