package inject;

/** A javax.inject provider, as AppComponent's bindings are written. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
