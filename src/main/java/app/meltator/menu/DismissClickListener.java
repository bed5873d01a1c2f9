/*
 * Click listener that only dismisses the dialog it is attached to. It holds no state, so the
 * single shared INSTANCE can serve any number of dialogs.
 */
package app.meltator.menu;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when clicked.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE; static { INSTANCE=new DismissClickListener(); }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
