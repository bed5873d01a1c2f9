/*
 * Observes the login screen's LiveData streams, with one instance per stream chosen by type. Type
 * 0 watches the login request: success dismisses the progress dialog and starts a token check, and
 * errors show a dialog. Type 1 watches that token check: success stores the user and replaces
 * login with the documents screen. Any other type watches an Integer counter tied to the developer
 * picker. Loading values in both request branches show one progress dialog held in a static field
 * of DialogState, reused when it already exists.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.dialog.AlertController;
import androidx.lifecycle.Observer;

import app.dialog.AlertDialogBuilder;
import app.graphql.CheckTokenQuery;

import app.util.ErrorDialogs;

import content.ResourcesCompat;

import kotlin.Unit;

import dialogs.ProgressDialog;

import androidx.navigation.NavController;

import no.miberio.meltator.R;
import no.miberio.meltator.networking.DataSourceException;
import no.miberio.meltator.networking.GraphQLResult;
import no.miberio.meltator.view.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

import state.DialogState;

public final class LoginObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for login results, 1 for token-check results, anything
     * else for an Integer. The emitted value must match, since each branch casts it.
     */
    public final int type;
    public final LoginFragment fragment;

    public LoginObserver(LoginFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                {
                    LoginFragment fragment = this.fragment;
                    // A null value fails every instanceof check, so the branch does nothing.
                    GraphQLResult result = (GraphQLResult) o;
                    if (result instanceof GraphQLResult.Success) {
                        ProgressDialog progressDialog = DialogState.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // A successful login does not navigate here; it only starts the token
                        // check, and navigation happens in the branch that handles CheckTokenQuery
                        // data.
                        fragment.getLoginViewModel().checkToken(fragment.requireContext());
                    } else if (result instanceof GraphQLResult.Error) {
                        ProgressDialog progressDialog = DialogState.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Only a wrong-username-or-password failure gets its own message; every
                        // other error falls back to the call with no texts and code 14.
                        if (((GraphQLResult.Error) result).getException() instanceof DataSourceException.WrongUsernameOrPassword) {
                            ErrorDialogs.showErrorDialog(fragment.requireContext(), null, R.string.network_graphql_errors_wrong_username_or_password,
                                    R.string.common_ok, 2);
                        } else {
                            ErrorDialogs.showErrorDialog(fragment.requireContext(), null, null, null, 14);
                        }
                    } else if (result instanceof GraphQLResult.Loading) {
                        Context context = fragment.requireContext();
                        Dialog dialog = DialogState.progressDialog;
                        // unit records whether an existing dialog was reshown; null means a new
                        // one must be built.
                        Unit unit;
                        if (dialog == null) {
                            unit = null;
                        } else {
                            dialog.show();
                            unit = Unit.INSTANCE;
                        }
                        // No dialog yet: build the progress dialog
                        if (unit == null) {
                            AlertDialogBuilder builder = new AlertDialogBuilder(context);
                            AlertController.AlertParams params = builder.params;
                            // Not cancelable, so the user cannot dismiss the spinner; this
                            // observer closes it on a later Success or Error.
                            params.mCancelable = false;
                            params.mView = null;
                            params.mViewLayoutResId = R.layout.progress_layout;
                            Object lock = ResourcesCompat.lock;
                            // Transparent background so only the progress layout is visible.
                            builder.background = ResourcesCompat.Api21Impl.getDrawable(context, android.R.color.transparent);
                            // Kept in the static field so later Loading values reshow it instead
                            // of building another, and the Success and Error branches can dismiss
                            // it.
                            DialogState.progressDialog = builder.create();
                            DialogState.progressDialog.show();
                        }
                    }
                    return;
                }
            case 1:
                {
                    LoginFragment fragment = this.fragment;
                    GraphQLResult result = (GraphQLResult) o;
                    if (result instanceof GraphQLResult.Success) {
                        ProgressDialog progressDialog = DialogState.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        CheckTokenQuery.Self data = (CheckTokenQuery.Self) ((GraphQLResult.Success) result).getData();
                        // A null payload dismisses the dialog but neither stores a user nor
                        // navigates.
                        if (data != null) {
                            fragment.getGlobalViewModel().setUser(data);
                            NavController navController = fragment.navController;
                            if (navController == null) {
                                // Reading navController before it is set throws Kotlin's
                                // uninitialized-property exception; the throw null after it is
                                // never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            // The inclusive pop removes the login destination itself from the back
                            // stack before the move to documents.
                            navController.popBackStack(R.id.loginFragment, true);
                            NavController documentsNavController = fragment.navController;
                            if (documentsNavController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            documentsNavController.navigate(R.id.documents, null, null);
                        }
                    } else if (result instanceof GraphQLResult.Error) {
                        ProgressDialog progressDialog = DialogState.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Token-check failures of any kind get the generic error dialog.
                        ErrorDialogs.showErrorDialog(fragment.requireContext(), null, null, null, 14);
                    } else if (result instanceof GraphQLResult.Loading) {
                        // Same reuse-or-build logic as in the login branch.
                        Context context = fragment.requireContext();
                        Dialog dialog = DialogState.progressDialog;
                        Unit unit;
                        if (dialog == null) {
                            unit = null;
                        } else {
                            dialog.show();
                            unit = Unit.INSTANCE;
                        }
                        // No dialog yet: build the progress dialog
                        if (unit == null) {
                            AlertDialogBuilder builder = new AlertDialogBuilder(context);
                            AlertController.AlertParams params = builder.params;
                            params.mCancelable = false;
                            params.mView = null;
                            params.mViewLayoutResId = R.layout.progress_layout;
                            Object lock = ResourcesCompat.lock;
                            builder.background = ResourcesCompat.Api21Impl.getDrawable(context, android.R.color.transparent);
                            DialogState.progressDialog = builder.create();
                            DialogState.progressDialog.show();
                        }
                    }
                    return;
                }
            default:
                {
                    LoginFragment fragment = this.fragment;
                    Integer num = (Integer) o;
                    // Opens the developer picker when the count reaches 5
                    if (num != null && num.intValue() == 5) {
                        // Empty bundle, so the action carries no arguments.
                        Bundle bundle = new Bundle();
                        NavController navController = fragment.navController;
                        if (navController != null) {
                            navController.navigate(R.id.action_loginFragment_to_devPickerFragment, bundle, null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                    }
                    return;
                }
        }
    }
}
