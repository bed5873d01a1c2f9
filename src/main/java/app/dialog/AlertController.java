package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What the dialog builders set before create(): AlertParams as the progress-dialog callers set it,
 * BuilderParams as AlertDialogBuilder's own setters write it (a the context, g/h positive button, k/l
 * negative button, s/r custom view). create() copies both into appcompat's params.
 */
public final class AlertController {
    public static final class AlertParams {
        public boolean mCancelable = true;
        public View mView;
        public int mViewLayoutResId;
        public CharSequence mTitle;
        public CharSequence mMessage;
    }

    public static final class BuilderParams {
        public Context a;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public View s;
        public int r;
    }
}
