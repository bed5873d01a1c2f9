package n7;

/** Kotlin's Intrinsics.checkNotNullParameter under the name the dialog listeners call. */
public final class j_2 {
    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
