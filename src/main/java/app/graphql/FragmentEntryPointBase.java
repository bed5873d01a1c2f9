/*
 * Acts as the application-level component type, gathering entry points for fragment context flags,
 * retained-component and service-component builders, and making initialization mean injecting the
 * application.
 */
package app.graphql;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentEntryPointBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, app.flags.ContextUtils.FlagEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, Initializable, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    public abstract void injectApplication();

    @Override
    public void initialize() {
        injectApplication();
    }
}
