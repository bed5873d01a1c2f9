package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resource look-ups that work on every API level (the screens' observers' name for them). */
public final class ResourceCompat {
    private ResourceCompat() {}

    public static final class Drawables {
        private Drawables() {}

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
