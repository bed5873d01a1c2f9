/*
 * Acts as the activity-level component type, collecting the entry points that inject MainActivity,
 * build fragment components and hand out the view-model factory builder.
 */
package app.graphql;

import dagger.hilt.internal.GeneratedComponent;
import app.hiltviewmodel.HiltViewModelProviders;

public abstract class ActivityEntryPointBase implements HiltViewModelProviders.FactoryEntryPointProvider, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, MainActivityInjector, dagger.hilt.android.components.ActivityComponent {
    public abstract HiltViewModelProviders.FactoryBuilder getHiltInternalFactoryFactory();

    @Override
    public HiltViewModelProviders.FactoryBuilder getFactoryBuilder() {
        return getHiltInternalFactoryFactory();
    }
}
