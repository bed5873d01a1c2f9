package app.graphql;

import app.hilt.HiltInjectable;
import app.hiltviewmodel.HiltViewModelProviders;

public abstract class ActivityEntryPointBase implements HiltViewModelProviders.FactoryEntryPointProvider, dagger.hilt.android.internal.managers.f_2.a_2, HiltInjectable, MainActivityInjector {
}
