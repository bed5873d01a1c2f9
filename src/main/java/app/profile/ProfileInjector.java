package app.profile;

/** Fragment-component injector for ProfileFragment (nothing is injected). */
public interface ProfileInjector {
    void injectFourthOtherFragment();

    void injectTenthOtherFragment();
}
