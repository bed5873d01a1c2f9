package components;

/** Hilt's ActivityComponentBuilder, which AppComponent's builder implements. */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
