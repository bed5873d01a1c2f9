package androidx.appcompat.app;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import dialogs.ProgressDialog;

/** The dialog that app.dialog.AlertDialogBuilder builds. */
public class b_2 extends ProgressDialog {
    b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * AlertDialog.Builder with what it sets open to the subclass (a) and to callers (params); a()
     * builds the dialog as AlertDialog.Builder.create() does.
     */
    public static class a_2 {
        public final app.dialog.AlertController.b_2 a = new app.dialog.AlertController.b_2();
        public final app.dialog.AlertController.AlertParams params = new app.dialog.AlertController.AlertParams();
        private final AlertController.AlertParams p;
        private final int theme;

        public a_2(Context context, int themeResId) {
            p = new AlertController.AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)));
            a.a = p.mContext;
            theme = themeResId;
        }

        public b_2 a() {
            p.mTitle = params.mTitle;
            p.mMessage = params.mMessage;
            p.mCancelable = params.mCancelable;
            p.mPositiveButtonText = a.g;
            p.mPositiveButtonListener = a.h;
            p.mNegativeButtonText = a.k;
            p.mNegativeButtonListener = a.l;
            // A custom view set through the builder wins over the params' view or layout.
            p.mView = a.s != null ? a.s : params.mView;
            p.mViewLayoutResId = a.s != null ? a.r : params.mViewLayoutResId;
            p.mViewSpacingSpecified = false;
            b_2 dialog = new b_2(p.mContext, theme);
            p.apply(((AlertDialog) dialog).mAlert);
            dialog.setCancelable(p.mCancelable);
            if (p.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        public b_2 create() {
            return a();
        }

        public a_2 setTitle(int titleId) {
            params.mTitle = p.mContext.getText(titleId);
            return this;
        }

        public a_2 setMessage(int messageId) {
            params.mMessage = p.mContext.getText(messageId);
            return this;
        }

        public a_2 setCancelable(boolean cancelable) {
            params.mCancelable = cancelable;
            return this;
        }

        public b_2 show() {
            b_2 dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
