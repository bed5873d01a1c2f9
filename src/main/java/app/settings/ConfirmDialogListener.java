/*
 * Handles a confirmation dialog's button click in one of two ways chosen by kind. Kind 0 logs the
 * user out and moves to the login screen. Any other kind asks the fragment's view model to create
 * the given overview item, then closes both the clicked dialog and the fragment's dialog. The
 * untyped target and payload are cast according to kind, so whoever builds the listener must pass
 * matching objects.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


import no.miberio.meltator.R;
import no.miberio.meltator.model.MeltaTorOverviewItem;
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel;


import ui.MeltaTorFragment2;


public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ConfirmDialogListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override

    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // Kind 0 expects a Context target and a NavController payload; passing any other
                // type fails here with ClassCastException.
                Context context = (Context) target;
                androidx.navigation.NavController navController = (androidx.navigation.NavController) payload;

                Intrinsics.checkNotNullParameter(context, "$context");
                dialog.dismiss();
                Settings.Companion.logout(context);

                // Without a controller, navigation is skipped, but the logout above has already
                // happened.
                if (navController != null) {
                    navController.navigate(R.id.loginFragment, null, null);
                }
                break;
            default:
                MeltaTorFragment2 fragment = (MeltaTorFragment2) target;
                MeltaTorOverviewItem meltaTorOverviewItem = (MeltaTorOverviewItem) payload;


                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(meltaTorOverviewItem, "$meltaTorOverviewItem");
                MeltaTorOverviewViewModel model = fragment.viewModel;
                // This throws NullPointerException if the fragment has no view model yet, so
                // nothing is created and the dialogs stay open.
                Objects.requireNonNull(model);
                model.createMeltaTor(meltaTorOverviewItem);
                dialog.dismiss();
                fragment.dismissDialog(false, false);

                break;
        }
    }
}
