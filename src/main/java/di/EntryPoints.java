package di;

/** Hilt's entry-point lookup, under the name the view-model factory code calls. */
public final class EntryPoints {
    public static <T> T get(Object component, Class<T> entryPoint) {
        return dagger.hilt.EntryPoints.get(component, entryPoint);
    }
}
