package n2;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.getColor. */
public final class a_2 {
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
