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

import no.miberio.meltator.view.overview.OverviewFragment;

public abstract class HiltOverviewFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltOverviewFragment() {
        super();
    }

    public HiltOverviewFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        N = true;
        // An attach whose activity differs from the one behind an existing wrapper fails here
        // instead of reusing the wrapper made for the earlier activity.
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
        // The volatile field plus a second check under the lock ensures only one manager is
        // created, even when threads race past the first check.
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
        // The wrapper and disableGetContext are computed on the first call only and kept
        // afterwards.
        if (componentContext == null) {
            Context context = super.j();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContext = ContextUtils.shouldDisableGetContext(super.j());
        }
    }

    @Override
    public final Context j() {
        // Null comes back only when super.j() is null and disableGetContext is false; otherwise
        // the stored wrapper is returned.
        if (super.j() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    private void inject() {
        // The flag is set before injecting, so repeated calls from either onAttach overload do
        // nothing.
        if (injected) {
            return;
        }
        injected = true;

        ((OverviewFragmentInjector) generatedComponent()).inject((OverviewFragment) this);
    }

    @Override
    public final ViewModelProvider.Factory h() {
        return HiltViewModelProviders.createFactory(this, super.h());
    }
}
