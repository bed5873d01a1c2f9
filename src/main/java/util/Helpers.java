package util;

import dagger.hilt.internal.Preconditions;

/** Hilt's state check, under the name the menu fragment bases call. */
public final class Helpers {
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }
}
