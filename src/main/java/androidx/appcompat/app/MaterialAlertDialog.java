/*
 * A dialog type and a builder that gathers settings in two public holders, copies them into
 * appcompat's AlertController.AlertParams and applies them to a new dialog. The constructor wraps
 * the context in the theme that AlertDialog.resolveDialogTheme picks, and shares that wrapped
 * context with the `a` holder. The setters write `params`, while callers write `a`'s fields
 * directly. a(), which create() and show() also reach, does the copy once per call, so a change
 * made after a() does not reach the dialog it returned.
 */
package androidx.appcompat.app;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import dialogs.ProgressDialog;

/** The dialog that app.dialog.AlertDialogBuilder builds. */
public class MaterialAlertDialog extends ProgressDialog {
    /**
     * Package-private, so code outside androidx.appcompat.app gets this dialog through Builder.
     */
    MaterialAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * AlertDialog.Builder with what it sets open to the subclass (a) and to callers (params); a()
     * builds the dialog as AlertDialog.Builder.create() does.
     */
    public static class Builder {
        public final app.dialog.AlertController.BuilderParams a = new app.dialog.AlertController.BuilderParams();
        public final app.dialog.AlertController.AlertParams params = new app.dialog.AlertController.AlertParams();
        private final AlertController.AlertParams p;
        private final int theme;

        public Builder(Context context, int themeResId) {
            // The themed context in p.mContext resolves the string ids in setTitle and setMessage,
            // and a() builds the dialog with it.
            p = new AlertController.AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)));
            a.a = p.mContext;
            // The unresolved id is kept and given to the dialog constructor, while the context was
            // themed with the resolved one.
            theme = themeResId;
        }

        public MaterialAlertDialog a() {
            p.mTitle = params.mTitle;
            p.mMessage = params.mMessage;
            p.mCancelable = params.mCancelable;
            p.mPositiveButtonText = a.g;
            p.mPositiveButtonListener = a.h;
            p.mNegativeButtonText = a.k;
            p.mNegativeButtonListener = a.l;
            // A custom view set through the builder wins over the params' view or layout.
            p.mView = a.s != null ? a.s : params.mView;
            // The layout id follows the same choice as the view, so a view from one holder is
            // never paired with a layout id from the other.
            p.mViewLayoutResId = a.s != null ? a.r : params.mViewLayoutResId;
            p.mViewSpacingSpecified = false;
            MaterialAlertDialog dialog = new MaterialAlertDialog(p.mContext, theme);
            // The copied values reach the dialog only through this apply call, so every field of p
            // has to be set above it.
            p.apply(((AlertDialog) dialog).mAlert);
            dialog.setCancelable(p.mCancelable);
            // Touching outside cancels only a cancelable dialog; otherwise
            // setCanceledOnTouchOutside is left at the dialog's default.
            if (p.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        public MaterialAlertDialog create() {
            return a();
        }

        public Builder setTitle(int titleId) {
            params.mTitle = p.mContext.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            params.mMessage = p.mContext.getText(messageId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.mCancelable = cancelable;
            return this;
        }

        public MaterialAlertDialog show() {
            // Each call builds a new dialog through a(), so calling show twice opens two dialogs.
            MaterialAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
