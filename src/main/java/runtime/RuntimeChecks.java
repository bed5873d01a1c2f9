package runtime;

/** Checks the decompiled Kotlin code makes on late-initialised properties. */
public final class RuntimeChecks {
    private RuntimeChecks() {}

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
