package z;

import com.google.android.material.R;

/** The dialog's background insets in the order AlertDialogBuilder reads them: bottom, end, start, top. */
public final class l0_2 {
    public static final int[] C = {
        R.attr.backgroundInsetBottom, R.attr.backgroundInsetEnd, R.attr.backgroundInsetStart, R.attr.backgroundInsetTop
    };
}
