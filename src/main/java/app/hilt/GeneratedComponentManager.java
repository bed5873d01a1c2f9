package app.hilt;

/** Hilt's GeneratedComponentManager (what EntryPoints.get and the component managers look for). */
public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
}
