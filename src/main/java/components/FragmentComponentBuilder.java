package components;

/** Hilt's FragmentComponentBuilder, which AppComponent's builder implements. */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
