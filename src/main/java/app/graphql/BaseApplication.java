package app.graphql;

import android.app.Application;

import app.hilt.GeneratedComponentManager;

import no.miberio.meltator.MeltaTorApp;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e() {});

    @Override
    public final Object generatedComponent() {
        return this.componentManager.d();
    }

    @Override
    public final void onCreate() {
        Initializable injector = (Initializable) this.componentManager.d();
        MeltaTorApp app = (MeltaTorApp) this;
        injector.initialize();
        super.onCreate();
    }
}
