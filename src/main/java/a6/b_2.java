package a6;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.color.MaterialColors;

/** Theme attribute lookups. */
public final class b_2 {
    /** The resolved attribute, or null when the theme does not set it. */
    public static TypedValue a(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static int b(Context context, int attr, String errorMessageComponent) {
        return MaterialColors.getColor(context, attr, errorMessageComponent);
    }
}
