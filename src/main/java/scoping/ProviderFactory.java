package scoping;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/** Scopes a binding: the wrapped provider is called once and its instance kept (Dagger's DoubleCheck). */
public final class ProviderFactory {
    public static <T> Provider<T> create(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }
}
