/*
 * Lets an activity hold its own Hilt component. The constructor registers a listener that injects
 * once a context exists, generatedComponent creates the component manager on first use, and the
 * default view-model factory is replaced by one built through an entry point.
 */
package app.graphql;

import java.util.Objects;

import app.compat.CompatActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hiltviewmodel.HiltViewModelProviders;
import dagger.hilt.EntryPoints;

public abstract class BaseActivity extends CompatActivity implements GeneratedComponentManager {
    /**
     * Null until the first generatedComponent call; volatile so the double-checked lock below
     * never hands out a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set by MainActivityInjectListener so injection runs only once, even if the context becomes
     * available again.
     */
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(new MainActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        androidx.lifecycle.ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        HiltViewModelProviders.FactoryBuilder factoryBuilder = ((HiltViewModelProviders.FactoryEntryPointProvider) EntryPoints.get(this, HiltViewModelProviders.FactoryEntryPointProvider.class)).getFactoryBuilder();
        Objects.requireNonNull(factoryBuilder);
        // Intent extras become default arguments for view models, with null passed when there is
        // no intent; the superclass factory is the fallback.
        return factoryBuilder.create(this, getIntent() != null ? getIntent().getExtras() : null, defaultFactory);
    }
}
