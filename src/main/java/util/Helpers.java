package util;

import dagger.hilt.internal.Preconditions;

/** Hilt's state check, under the name the menu fragment bases call. */
public final class Helpers {
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }

    /** A navigation argument bundle of the pairs' keys and values (the company screen's observer). */
    @SafeVarargs
    public static android.os.Bundle bundleOf(core.Pair<String, ?>... pairs) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (core.Pair<String, ?> pair : pairs) {
            bundle.putAll(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>(pair.first, pair.second)));
        }
        return bundle;
    }
}
