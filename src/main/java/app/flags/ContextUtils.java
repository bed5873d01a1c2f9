/*
 * Reads an optional boolean flag bound through a Hilt entry point on the application and returns
 * it, or true when nothing is bound.
 */
package app.flags;

import android.content.Context;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.EntryPoints;

import java.util.Set;

import dagger.hilt.android.internal.Contexts;

public final class ContextUtils {
    public static boolean isDisabled(Context context) {
        Set<Boolean> flags =
                EntryPoints.get(
                                Contexts.getApplication(context.getApplicationContext()), FlagEntryPoint.class)
                        .getFlags();
        // Binding the flag twice or more makes this check throw instead of returning a value.
        Preconditions.checkState(
                flags.size() <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            // Default value
            return true;
        }

        return flags.iterator().next();
    }

    public interface FlagEntryPoint {
        Set<Boolean> getFlags();
    }
}
