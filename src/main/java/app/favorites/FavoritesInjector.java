package app.favorites;

/** Fragment-component injector for the favourites screen (nothing is injected). */
public interface FavoritesInjector {
    void injectThirdOtherFragment();

    void injectNinthOtherFragment();
}
