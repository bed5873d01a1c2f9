/*
 * Makes the application the root component holder: the manager builds the app component around an
 * application-context module on first request, and onCreate initializes that component before the
 * platform callback.
 */
package app.graphql;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(() -> new AppComponent(new dagger.hilt.android.internal.modules.ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Runs the component's initialize step before super.onCreate, so application injection is
        // done before the rest of startup proceeds.
        Initializable injector = (Initializable) this.componentManager.generatedComponent();
        injector.initialize();
        super.onCreate();
    }
}
