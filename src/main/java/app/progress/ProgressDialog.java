package app.progress;

import android.app.Dialog;
import android.content.Context;

/** A progress dialog the upload steps may leave open; the camera and picker results close it. */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
