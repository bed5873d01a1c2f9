package material;

import android.view.View;

/** The parameters of an AlertDialogBuilder's dialog, under appcompat's (non-public) AlertController's field names. */
public final class AlertController {
    private AlertController() {}

    public static final class AlertParams {
        public boolean mCancelable = true;
        public View mView;
        public int mViewLayoutResId;
    }
}
