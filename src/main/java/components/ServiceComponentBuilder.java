package components;

/** Hilt's ServiceComponentBuilder, which AppComponent's builder implements. */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
}
