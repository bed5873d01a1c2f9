/*
 * Looks up a drawable by resource id through ContextCompat, which handles the differences between
 * API levels.
 */
package content;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Drawable lookup as the dialog code calls it. */
public final class ResourcesCompat {
    public static final Object lock = new Object();

    /**
     * Nested so that callers write ResourcesCompat.Api21Impl.getDrawable.
     */
    public static final class Api21Impl {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
