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

import no.miberio.meltator.view.overview.ProjectOverviewFragment;

public abstract class HiltProjectOverviewFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltProjectOverviewFragment() {
        super();
    }

    public HiltProjectOverviewFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        N = true;
        // Attaching again with a different activity than the one behind the existing wrapper fails
        // here instead of reusing the old wrapper.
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
        // Double-checked locking: volatile makes a manager built on another thread visible, and
        // the locked second check prevents a second manager from being created.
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
        // Only the first call builds the wrapper and sets disableGetContext; later attaches keep
        // both.
        if (componentContext == null) {
            Context context = super.j();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContext = ContextUtils.shouldDisableGetContext(super.j());
        }
    }

    @Override
    public final Context j() {
        // Gives null only when super.j() is null and disableGetContext is false; otherwise it
        // gives the stored wrapper.
        if (super.j() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    private void inject() {
        // Setting the flag first makes any later call, from either onAttach overload, return
        // without injecting again.
        if (injected) {
            return;
        }
        injected = true;

        ProjectFragmentInjector injector = (ProjectFragmentInjector) generatedComponent();
        // Fails fast if this base class is extended by another fragment
        ProjectOverviewFragment fragment = (ProjectOverviewFragment) this;
        injector.inject();
    }

    @Override
    public final ViewModelProvider.Factory h() {
        return HiltViewModelProviders.createFactory(this, super.h());
    }
}
