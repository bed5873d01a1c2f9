package app.settings;

/** Fragment-component injector for the settings screen (nothing is injected). */
public interface SettingsInjector {
    void injectSixthOtherFragment();

    void injectTwelfthOtherFragment();
}
