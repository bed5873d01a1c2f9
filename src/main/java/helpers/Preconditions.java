package helpers;

/** Hilt's argument check, under the name the overview fragment bases call. */
public final class Preconditions {
    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        dagger.hilt.internal.Preconditions.checkArgument(expression, errorMessageTemplate, errorMessageArgs);
    }
}
