/*
 * Base fragment that gives a login screen its Hilt component. On attach it wraps the host context,
 * builds the fragment component on first request and injects once. getContext and the layout
 * inflater then hand out the wrapped context, so views and lookups see the component. The
 * view-model factory is also routed through Hilt.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.flags.ContextUtils;
import app.hiltviewmodel.HiltViewModelProviders;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class GeneratedLoginFragment
        extends Fragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;
    /**
     * Holds the flag read when the wrapper is first built; getContext uses it to decide whether to
     * return null after detach.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so a later onAttach through either overload does not inject again.
     */
    public boolean injected = false;

    public GeneratedLoginFragment() {
    }

    public GeneratedLoginFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        // Same as the superclass onAttach(Activity) call
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A fragment reattached to a different activity fails here; reattaching to the same
        // activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LoginComponent component = (LoginComponent) generatedComponent();
            component.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LoginComponent component = (LoginComponent) generatedComponent();
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the manager to other threads and
        // the lock ensures only one is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized =
                    ContextUtils.isDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when the flag read false, this returns null; otherwise
        // the wrapper is built if needed and returned, so with the default true flag the old
        // wrapper outlives detach.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelProviders.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
