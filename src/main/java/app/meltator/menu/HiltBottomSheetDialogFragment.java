/*
 * Gives a bottom-sheet dialog fragment its Hilt plumbing: a wrapped context, a lazily built
 * component, a Hilt-aware ViewModel factory and a one-time injection at attach. Attach first runs
 * injectIfNeeded, which wraps the host context once. It then casts generatedComponent() to
 * BottomSheetMenuEntryPoint and calls inject(). getContext and onGetLayoutInflater hand out the
 * wrapped context instead of the raw host. componentContext, componentInjected and injected are
 * set once and never reset here.
 */
package app.meltator.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import contexts.ContextUtils;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import util.Helpers;
import app.hiltviewmodel.HiltViewModelProviders;

public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the double-checked null test in generatedComponent see a fully built manager
     * that another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Records what ContextUtils.isHiltContext reported for the first host context, so getContext
     * keeps returning the wrapper after detach.
     */
    public boolean componentInjected;
    public final Object componentLock = new Object();
    /**
     * One-shot guard for inject(), shared by both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelProviders.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper context = componentContext;
        // Holds only when nothing is wrapped yet or when the stored wrapper's activity is the one
        // attaching now. injectIfNeeded never rewraps, so a second activity would otherwise keep
        // being served the first wrapper.
        Helpers.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();

        if (!injected) {
            // Set before the call, so any later attach, including the nested one from
            // onAttach(Context), skips injection.
            injected = true;
            BottomSheetMenuEntryPoint entryPoint = (BottomSheetMenuEntryPoint) generatedComponent();
            // Throws ClassCastException unless this instance is a BottomSheetMenuFragment.
            BottomSheetMenuFragment fragment = (BottomSheetMenuFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // androidx Fragment forwards this super call to onAttach(Activity) when the host has an
        // activity. Injection then usually happens there, and the flag below makes this block a
        // no-op.
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            BottomSheetMenuEntryPoint entryPoint = (BottomSheetMenuEntryPoint) generatedComponent();
            BottomSheetMenuFragment fragment = (BottomSheetMenuFragment) this;
            entryPoint.inject();
        }
    }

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
                    // Built at most once per fragment; the second null test stops two threads
                    // racing past the first one from each creating a manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Returns null while detached unless componentInjected is set, else the wrapped context.
    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and componentInjected is false, so
        // null is returned. After detach from a host where componentInjected became true, the
        // stored wrapper is returned instead.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }

    // Wraps the host context once.
    public final void injectIfNeeded() {
        if (componentContext == null) {
            // The host context is non-null whenever this runs: onAttach calls it after
            // super.onAttach, and getContext only gets past its null check with componentInjected
            // true, which means this field is already set.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentInjected = ContextUtils.isHiltContext(super.getContext());
        }
    }
}
