package helpers;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import lang.Pair;

/** Hilt's argument check, under the name the overview fragment bases call; the observers' navigation argument bundles. */
public final class Preconditions {
    private Preconditions() {}

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        dagger.hilt.internal.Preconditions.checkArgument(expression, errorMessageTemplate, errorMessageArgs);
    }

    /** A bundle of the pairs' keys and values. */
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        @SuppressWarnings("unchecked")
        kotlin.Pair<String, Object>[] converted = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            converted[i] = new kotlin.Pair<>(pairs[i].first, pairs[i].second);
        }
        return BundleKt.bundleOf(converted);
    }
}
