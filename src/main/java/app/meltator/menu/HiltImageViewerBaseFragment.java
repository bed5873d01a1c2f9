/*
 * Attach wires ImageViewerFragment into its Hilt component. injectIfNeeded wraps the host context
 * once, and the first onAttach casts generatedComponent() to ImageViewerEntryPoint and calls
 * injectImageViewerFragment(). generatedComponent builds its manager lazily under componentLock.
 * The wrapper, componentInjected and injected are set once and not reset here, so getContext and
 * onGetLayoutInflater keep serving the first wrapper for the fragment's life.
 */
package app.meltator.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contexts.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import util.Helpers;
import app.hiltviewmodel.HiltViewModelProviders;

import no.miberio.meltator.view.ImageViewerFragment;

public abstract class HiltImageViewerBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    // Created lazily, guarded by componentLock.
    public volatile FragmentComponentManager componentManager;
    /**
     * Held only during the first creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Assigned once by injectIfNeeded; a later attach reuses it rather than wrapping again.
     */
    public ContextWrapper componentContext;
    /**
     * What ContextUtils.isHiltContext said of the first host context; lets getContext return the
     * wrapper after detach.
     */
    public boolean componentInjected;

    /**
     * Once true, neither onAttach overload injects again.
     */
    public boolean injected = false;

    public HiltImageViewerBaseFragment() {
        super();
    }

    /**
     * The superclass inflates this layout using the wrapped inflater from onGetLayoutInflater.
     */
    public HiltImageViewerBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelProviders.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes only with no wrapper yet or the same activity as the stored wrapper's, because
        // the wrapper is never rebuilt.
        Helpers.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();

        if (!injected) {
            // Set ahead of the call so nested or repeated attaches never inject twice.
            injected = true;
            ImageViewerEntryPoint entryPoint = (ImageViewerEntryPoint) generatedComponent();
            // Throws ClassCastException unless this instance is an ImageViewerFragment.
            ImageViewerFragment fragment = (ImageViewerFragment) this;
            entryPoint.injectImageViewerFragment();
        }

    }

    @Override
    public final void onAttach(Context context) {
        // androidx forwards this super call to onAttach(Activity) when hosted by an activity,
        // which normally injects first and leaves this block skipped.
        super.onAttach(context);
        injectIfNeeded();
        // Still injects when no activity hosts the fragment and the Activity overload did not run.
        if (!injected) {
            injected = true;
            ImageViewerEntryPoint entryPoint = (ImageViewerEntryPoint) generatedComponent();
            ImageViewerFragment fragment = (ImageViewerFragment) this;
            entryPoint.injectImageViewerFragment();
        }
    }

    /**
     * Rewraps the inflater from the superclass with a ViewComponentManager.FragmentContextWrapper.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Generates a component if one is not yet created.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Double-checked: the inner test stops racing threads from each creating a
                    // manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Wraps the host context once.
    public final void injectIfNeeded() {
        if (componentContext == null) {
            // Runs only with a non-null host context, since getContext falls through only when
            // attached or when this field already exists.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Fixed from the first host context and not re-evaluated later.
            componentInjected = ContextUtils.isHiltContext(super.getContext());
        }
    }

    // Returns null while detached unless componentInjected is set, else the wrapped context.
    @Override
    public final Context getContext() {
        // Example: unattached with componentInjected false returns null; detached after a Hilt
        // attach returns the stored wrapper.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }
}
