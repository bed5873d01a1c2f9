/*
 * Routes ViewModel creation by class name: classes whose names are in keys are built through a
 * Hilt component, and all others go to the delegate factory. For a listed class, the inner
 * saved-state factory receives a SavedStateHandle, gives it to the builder held in module, builds
 * a component, reads the class-name-to-Provider map through ViewModelMapEntryPoint and calls the
 * matching Provider. One builder is shared by every create call on a factory, and each call sets a
 * new handle on it before building.
 */
package app.hiltviewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import delegates.HiltViewModelDelegate;

import dagger.hilt.EntryPoints;

import javax.inject.Provider;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Lets EntryPoints.get read, from a built component, the map of ViewModel providers keyed by
     * fully qualified class name.
     */
    public interface ViewModelMapEntryPoint {

        Map<String, Provider<ViewModel>> getViewModelMap();
    }

    public static final class HiltSavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {
        public final HiltViewModelDelegate module;

        public HiltSavedStateViewModelFactory(
                SavedStateRegistryOwner owner, Bundle defaultArgs, HiltViewModelDelegate module) {
            super(owner, defaultArgs);
            this.module = module;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final <T extends ViewModel> T create(
                String key, Class<T> modelClass, SavedStateHandle handle) {
            // The module is the app's ViewModelComponentBuilder.
            HiltViewModelDelegate builder = module;
            Objects.requireNonNull(builder);
            Objects.requireNonNull(handle);
            // The handle is given to the builder before build() is called, so the component made
            // on the next line is built after the builder holds this handle.
            builder.savedStateHandle(handle);

            Provider<ViewModel> creator =
                    EntryPoints.get(
                            builder.build(),
                            ViewModelMapEntryPoint.class)
                            .getViewModelMap()
                            .get(modelClass.getName());
            // A class whose name is in keys but has no entry in the map ends here with an
            // IllegalStateException that names the class.
            if (creator == null) {
                throw new IllegalStateException(
                        new StringBuilder("Expected the @HiltViewModel-annotated class '")
                                        .append(modelClass.getName())
                                        .append(
                                "' to be available in the multi-binding of "
                                                + "@HiltViewModelMap but none was found."
                                )
                                        .toString());
            }
            // The unchecked cast relies on the map entry under modelClass's name producing an
            // instance of that class.
            return (T) creator.get();
        }
    }

    public final Set<String> keys;
    public final ViewModelProvider.Factory delegate;
    public final HiltSavedStateViewModelFactory savedStateFactory;

    public HiltViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            Set<String> keys,
            ViewModelProvider.Factory delegate,
            HiltViewModelDelegate module) {
        this.keys = keys;
        this.delegate = delegate;
        this.savedStateFactory = new HiltSavedStateViewModelFactory(owner, defaultArgs, module);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // For example, with keys holding only com.example.FooViewModel, create(FooViewModel.class)
        // goes to savedStateFactory and create(BarViewModel.class) goes to delegate.
        return keys.contains(modelClass.getName()) ? savedStateFactory.create(modelClass) : delegate.create(modelClass);
    }
}
