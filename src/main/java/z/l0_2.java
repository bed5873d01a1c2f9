package z;

/** The MaterialAlertDialog styleable: backgroundInsetBottom, End, Start, Top. */
public final class l0_2 {
    public static final int[] C = com.google.android.material.R.styleable.MaterialAlertDialog;
}
