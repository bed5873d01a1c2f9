package app.meltator.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hiltviewmodel.HiltViewModelProviders;

import dagger.hilt.internal.GeneratedComponentManager;

import contexts.ContextUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import no.miberio.meltator.view.overview.MachineOverviewFragment;

public abstract class HiltMachineOverviewFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltMachineOverviewFragment() {
        super();
    }

    public HiltMachineOverviewFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        N = true;
        // An attach whose activity differs from the one behind an existing wrapper fails here
        // instead of reusing a wrapper built for the earlier activity.
        Preconditions.checkArgument(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater inflater = super.I(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a manager built
        // by another thread, and the second check under the lock stops two managers from being
        // created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ContextWrapper componentContext;
    public boolean disableGetContext;

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper and computes disableGetContext; later attaches
        // keep both values.
        if (componentContext == null) {
            Context context = super.j();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContext = ContextUtils.shouldDisableGetContext(super.j());
        }
    }

    @Override
    public final Context j() {
        // Returns null only when super.j() is null and disableGetContext is false; when
        // disableGetContext is true, the stored wrapper is returned even then.
        if (super.j() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    private void inject() {
        // The flag is set before injecting, so a later call from either onAttach overload returns
        // here without injecting again.
        if (injected) {
            return;
        }
        injected = true;

        MachineFragmentInjector component = ((MachineFragmentInjector) generatedComponent());

        // Fails fast if this base class is extended by another fragment
        MachineOverviewFragment fragment = (MachineOverviewFragment) this;
        component.injectMachineOverviewFragment();
    }

    @Override
    public final ViewModelProvider.Factory h() {
        return HiltViewModelProviders.createFactory(this, super.h());
    }
}
