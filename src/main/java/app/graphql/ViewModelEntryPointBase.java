/*
 * Acts as the view-model component type, exposing the map from view-model key strings to providers
 * through the entry point that the view-model factory reads.
 */
package app.graphql;

import dagger.hilt.internal.GeneratedComponent;
import app.hiltviewmodel.HiltViewModelFactory;

public abstract class ViewModelEntryPointBase implements HiltViewModelFactory.ViewModelMapEntryPoint, GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
    public abstract java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap();

    @Override
    public java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getViewModelMap() {
        return getHiltViewModelMap();
    }
}
