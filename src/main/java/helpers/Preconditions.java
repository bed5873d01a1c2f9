package helpers;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import lang.Pair;

/** Argument helpers of the observers. */
public final class Preconditions {
    private Preconditions() {}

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
