package app.graphql;

import dagger.hilt.internal.GeneratedComponent;
import app.hiltviewmodel.HiltViewModelFactory;

public abstract class ViewModelEntryPointBase implements HiltViewModelFactory.ViewModelMapEntryPoint, GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
