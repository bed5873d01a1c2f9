package androidx.databinding;

/**
 * The data-binding compiler writes this interface for each app, with a getter for every binding
 * adapter that needs an instance. This app's bindings use static adapters only, so it is empty.
 */
public interface DataBindingComponent {
}
