/*
 * Builds the ViewModel factory for a fragment: createFactory fetches a FactoryBuilder through a
 * Hilt entry point on the fragment and asks it for a HiltViewModelFactory that wraps the given
 * delegate. FactoryBuilder holds the application, the set of Hilt ViewModel class names and the
 * component builder, and passes the last two on unchanged.
 */
package app.hiltviewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import delegates.HiltViewModelDelegate;

import dagger.hilt.EntryPoints;

import java.util.Set;

public final class HiltViewModelProviders {
    public interface FactoryEntryPointProvider {

        FactoryBuilder getFactoryBuilder();
    }

    public interface FactoryEntryPoint {

        FactoryBuilder getFactoryBuilder();
    }

    /**
     * The entry point is looked up from the fragment itself, so the fragment must already be
     * attached to a Hilt component. Its arguments are the default arguments for saved state.
     */
    public static ViewModelProvider.Factory createFactory(Fragment owner, ViewModelProvider.Factory delegateFactory) {
        return EntryPoints.get(
                owner, HiltViewModelProviders.FactoryEntryPoint.class)
                .getFactoryBuilder()
                .create(owner, owner.getArguments(), delegateFactory);
    }

    public static final class FactoryBuilder {
        public final Application app;
        public final Set<String> keys;
        public final HiltViewModelDelegate module;

        public FactoryBuilder(Application app, Set<String> keys, HiltViewModelDelegate module) {
            this.app = app;
            this.keys = keys;
            this.module = module;
        }

        public final ViewModelProvider.Factory create(
                SavedStateRegistryOwner owner,
                Bundle defaultArgs,
                ViewModelProvider.Factory backingFactory) {
            // With no backing factory, a SavedStateViewModelFactory over the same owner and
            // arguments handles every class whose name is not in keys.
            if (backingFactory == null) {
                backingFactory = new SavedStateViewModelFactory(app, owner, defaultArgs);
            }
            // Each call returns a new factory, but all of them share this builder's keys set and
            // module.
            return new HiltViewModelFactory(owner, defaultArgs, keys, backingFactory, module);
        }
    }
}
