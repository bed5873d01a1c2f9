package retained;

/** Hilt's ActivityRetainedComponentBuilder, which AppComponent hands to Hilt's retained-component manager. */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
