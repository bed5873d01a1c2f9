package app.graphql;

import app.hilt.HiltInjectable;
import app.hiltviewmodel.HiltViewModelFactory;

public abstract class ViewModelEntryPointBase implements HiltViewModelFactory.ViewModelMapEntryPoint, HiltInjectable {
}
