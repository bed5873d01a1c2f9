/*
 * Handles a dialog button click in one of two ways chosen by kind. Kind 0 closes any dialog held
 * in DialogState and opens a store listing. Other kinds close the clicked dialog and then the
 * fragment's dialog. The target is cast to a Context for kind 0 and to MeltaTorFragment2
 * otherwise.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import androidx.appcompat.app.AlertDialog;

import io.sentry.Sentry;

import kotlin.jvm.internal.Intrinsics;

import app.progress.DialogState;

import ui.MeltaTorFragment2;

public final class PlayStoreDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;


    /** The forced-update dialog's button: opens the store listing. */
    public PlayStoreDialogListener(Object target) {
        this(target, 0);
    }

    public PlayStoreDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (kind) {
            case 0:
                Context context = (Context) target;
                Intrinsics.checkNotNullParameter(context, "$context");

                Intent in;
                // A dialog kept in the shared DialogState field is dismissed first; the clicked
                // dialog is dismissed separately after the store opens.
                AlertDialog shownDialog = DialogState.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }

                try {
                    in = new Intent("android.intent.action.VIEW");
                    in.setData(Uri.parse("https://play.google.com/store/apps/details?id=no.miberio"));
                    // Pinning the package sends the view intent to the store app only; if that app
                    // is missing, startActivity throws ActivityNotFoundException.
                    in.setPackage("com.android.vending");
                    context.startActivity(in);
                } catch (ActivityNotFoundException exception) {
                    // On that failure, the error goes to Sentry and a second view intent is
                    // started with a plain http URL and no package restriction, so any app able to
                    // view it may handle it.
                    Sentry.captureException(exception);
                    in = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=no.miberio"));
                    context.startActivity(in);
                }
                if (dialog != null) dialog.dismiss();
                break;
            default:
                // Any kind other than 0 expects target to be a MeltaTorFragment2.
                MeltaTorFragment2 fragment = (MeltaTorFragment2) target;

                // The fragment is checked before anything is dismissed, so a null target leaves
                // both dialogs open.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog.dismiss();
                fragment.dismissDialog(false, false);
                break;

        }
    }
}
