package j;

import android.content.Context;

/** The appcompat ContextThemeWrapper. */
public class c_2 extends androidx.appcompat.view.ContextThemeWrapper {
    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
