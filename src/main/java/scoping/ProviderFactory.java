package scoping;

import inject.Provider;

import dagger.internal.DoubleCheck;

/** Scopes a binding: the wrapped provider is called once and its instance kept (Dagger's DoubleCheck). */
public final class ProviderFactory {
    public static <T> Provider<T> create(Provider<T> provider) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider(provider);
        return scoped::get;
    }
}
