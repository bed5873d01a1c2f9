package n7;

/** Kotlin's Intrinsics (checkNotNullParameter, checkNotNullExpressionValue, throwUninitializedPropertyAccessException) under the names the callers use. */
public final class j_2 {
    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void l(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
