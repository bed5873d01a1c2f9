/*
 * Reacts to GraphQL results for MainActivity, with kind choosing one of two flows. Kind 0 handles
 * a login request: success hands off to the login view model, and an error closes the progress
 * dialog and shows an error. Any other kind handles a token check: success stores the returned
 * user, then chooses a tab and destination from the login state and any pending deep link and
 * navigates there. Both flows show a non-cancelable progress dialog while loading, kept in the
 * static DialogState.dialog and shared by every observer.
 */
package app.graphql;

import android.app.Dialog;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.files.DeepLinkHandler;
import app.files.DeepLinkNavigationFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import app.progress.DialogState;
import app.text.StringUtils;
import app.util.ErrorDialogs;

import no.miberio.meltator.MainActivity;
import no.miberio.meltator.R;
import no.miberio.meltator.model.DeepLinkContext;
import no.miberio.meltator.model.DeepLinkNavigationObject;
import no.miberio.meltator.model.IDeepLinkData;
import no.miberio.meltator.model.SharedLoginState;
import no.miberio.meltator.networking.DataSourceException;
import no.miberio.meltator.networking.GraphQLResult;

public final class GraphQLResultObserver implements Observer<Object> {
    /**
     * 0 selects the login flow; every other value selects the token-check flow.
     */
    public final int kind;
    public final MainActivity activity;

    public GraphQLResultObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = this.activity;
                GraphQLResult graphQLResult = (GraphQLResult) obj;
                if (graphQLResult instanceof GraphQLResult.Success) {
                    // This branch leaves the progress dialog as it is and passes the activity on
                    // to the login view model.
                    activity.getLoginViewModel().onLoggedIn(activity);
                } else if (graphQLResult instanceof GraphQLResult.Error) {
                    // Dismissed but not cleared: the dialog stays in DialogState, so the next
                    // Loading result shows the same object again.
                    AlertDialog progressDialog = DialogState.dialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Wrong credentials get their own message and button text; every other
                    // exception falls back to the call carrying only the numeric argument 14.
                    if (((GraphQLResult.Error) graphQLResult).getException() instanceof DataSourceException.WrongUsernameOrPassword) {
                        ErrorDialogs.showErrorDialog(activity, null, R.string.network_graphql_errors_wrong_username_or_password, R.string.common_ok, 2);
                    } else {
                        ErrorDialogs.showErrorDialog(activity, null, null, null, 14);
                    }
                } else if (graphQLResult instanceof GraphQLResult.Loading) {
                    // Reuses the stored dialog when there is one; otherwise builds it once from
                    // the progress layout on a transparent background and stores it for both
                    // flows.
                    Dialog progressDialog = DialogState.dialog;
                    if (progressDialog != null) {
                        progressDialog.show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        // Not cancelable, so back presses and outside taps cannot close it while
                        // the request runs.
                        builder.setCancelable(false);
                        builder.setView(R.layout.progress_layout);
                        builder.setBackground(ContextCompat.getDrawable(activity, android.R.color.transparent));
                        DialogState.dialog = builder.create();
                        DialogState.dialog.show();
                    }
                }
                return;
            }
            default: {
                MainActivity activity2 = this.activity;
                GraphQLResult graphQLResult2 = (GraphQLResult) obj;
                if (graphQLResult2 instanceof GraphQLResult.Success) {
                    // Closed before the data is read, so the dialog also goes away when the result
                    // carries no user.
                    AlertDialog progressDialog = DialogState.dialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A null user ends handling here, with no navigation at all.
                    CheckTokenQuery.Self self = (CheckTokenQuery.Self) ((GraphQLResult.Success) graphQLResult2).getData();
                    if (self != null) {
                        NavController navController = activity2.navController;
                        // Pops the login screen and everything above it off the back stack before
                        // any new navigation.
                        navController.popBackStack(R.id.loginFragment, true);
                        activity2.getGlobalViewModel().setUser(self);
                        // With no login state, nothing below runs: the user is stored but the
                        // screen stays where it is.
                        SharedLoginState loginState = activity2.getGlobalViewModel().getLoginState().getValue();
                        if (loginState != null) {
                            DeepLinkNavigationFactory deepLinkNavigator = activity2.getSessionHandler();
                            // Objects.equals treats a null LiveData value as false, the same as
                            // FALSE.
                            boolean loginCompleted = Objects.equals(activity2.getGlobalViewModel().loginCompleted.getValue(), Boolean.TRUE);
                            boolean deepLinkEnabled = Objects.equals(activity2.getGlobalViewModel().deepLinkEnabled.getValue(), Boolean.TRUE);
                            NavController navController2 = activity2.navController;
                            NavDestination currentDestination = navController2.getCurrentDestination();
                            // Null when the controller has no current destination; the VALID
                            // branch then treats this as not being on the login screen.
                            Integer currentDestinationId = currentDestination == null ? null : Integer.valueOf(currentDestination.getId());
                            DeepLinkHandler deepLinkHandler = activity2.getDeepLinkAuthenticator();
                            // A company or file link always counts; other links need both a root id and a name.
                            boolean hasDeepLink = deepLinkHandler.getDeepLinkData().getDeepLinkContext() == DeepLinkContext.Company
                                    || deepLinkHandler.getDeepLinkData().getDeepLinkContext() == DeepLinkContext.File
                                    || (!StringUtils.isBlank(deepLinkHandler.getDeepLinkData().getRootId())
                                    && !StringUtils.isBlank(deepLinkHandler.getDeepLinkData().getName()));
                            IDeepLinkData deepLinkData = activity2.getDeepLinkAuthenticator().getDeepLinkData();
                            SharedPreferences sharedPreferences = activity2.getSharedPreferences("miberio-dc", 0);
                            // Read from the activity's private preferences; a missing entry yields
                            // the empty default, which counts as blank in the PROVIDER_MISSING
                            // branch.
                            String refreshToken = String.valueOf(sharedPreferences.getString("REFRESH_TOKEN", ""));
                            // Fallback with no tab and no destination: if no branch replaces it,
                            // both steps after the switch are skipped and nothing moves.
                            DeepLinkNavigationObject deepLinkNavigationObject = new DeepLinkNavigationObject(null, null, null);
                            switch (loginState) {
                                // Valid session. A finished login goes to the deep link target, or
                                // to the documents tab when there is no link. An unfinished login
                                // follows a deep link if there is one, and otherwise opens
                                // documents only from the login screen. Example: loginCompleted
                                // false, no link, current destination loginFragment gives
                                // documents as both tab and destination; any other destination
                                // keeps the empty fallback.
                                case VALID:
                                    if (loginCompleted) {
                                        deepLinkNavigationObject = hasDeepLink ? deepLinkNavigator.createNavigationObject(deepLinkEnabled, deepLinkData) : new DeepLinkNavigationObject(Integer.valueOf(R.id.documents), Integer.valueOf(R.id.documents), null);
                                        break;
                                    }
                                    if (hasDeepLink) {
                                        deepLinkNavigationObject = deepLinkNavigator.createNavigationObject(deepLinkEnabled, deepLinkData);
                                        break;
                                    }
                                    if (currentDestinationId == null || currentDestinationId.intValue() != R.id.loginFragment) {
                                        break;
                                    }
                                    deepLinkNavigationObject = new DeepLinkNavigationObject(Integer.valueOf(R.id.documents), Integer.valueOf(R.id.documents), null);
                                    break;
                                // A new user is handled like a valid session whose login is
                                // finished.
                                case NEW_USER:
                                    deepLinkNavigationObject = hasDeepLink ? deepLinkNavigator.createNavigationObject(deepLinkEnabled, deepLinkData) : new DeepLinkNavigationObject(Integer.valueOf(R.id.documents), Integer.valueOf(R.id.documents), null);
                                    break;
                                // An invalid session goes to the login screen and leaves the
                                // selected tab unchanged.
                                case INVALID:
                                    deepLinkNavigationObject = new DeepLinkNavigationObject(null, Integer.valueOf(R.id.loginFragment), null);
                                    break;
                                // With no stored refresh token, go to login. With one, a deep link
                                // comes first, then a finished login opens documents; otherwise
                                // the fallback stays.
                                case PROVIDER_MISSING:
                                    if (StringUtils.isBlank(refreshToken)) {
                                        deepLinkNavigationObject = new DeepLinkNavigationObject(null, Integer.valueOf(R.id.loginFragment), null);
                                        break;
                                    }
                                    if (hasDeepLink) {
                                        deepLinkNavigationObject = deepLinkNavigator.createNavigationObject(deepLinkEnabled, deepLinkData);
                                        break;
                                    }
                                    if (loginCompleted) {
                                        deepLinkNavigationObject = new DeepLinkNavigationObject(Integer.valueOf(R.id.documents), Integer.valueOf(R.id.documents), null);
                                    }
                                    break;
                                // Any state not listed keeps the empty fallback.
                                default:
                                    break;
                            }
                            // The tab is selected first, then the destination is opened with the
                            // object's bundle; each step is skipped when its id is null.
                            Number tabId = deepLinkNavigationObject.getTabId();
                            if (tabId != null) {
                                int tabIdValue = tabId.intValue();
                                BottomNavigationView bottomNavigationView = activity2.bottomNavigationView;
                                bottomNavigationView.setSelectedItemId(tabIdValue);
                            }
                            Number destinationId = deepLinkNavigationObject.getDestinationId();
                            if (destinationId != null) {
                                int destinationIdValue = destinationId.intValue();
                                NavController navController3 = activity2.navController;
                                navController3.navigate(destinationIdValue, deepLinkNavigationObject.getBundle(), null);
                            }
                        }
                    }
                } else if (graphQLResult2 instanceof GraphQLResult.Error) {
                    // Token-check errors always get the generic dialog, whatever the exception is.
                    AlertDialog progressDialog = DialogState.dialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ErrorDialogs.showErrorDialog(activity2, null, null, null, 14);
                } else if (graphQLResult2 instanceof GraphQLResult.Loading) {
                    // Same lazy creation as the login flow; both flows write the same static
                    // field, so whichever flow loads first builds the dialog.
                    Dialog progressDialog = DialogState.dialog;
                    if (progressDialog != null) {
                        progressDialog.show();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity2);
                        builder.setCancelable(false);
                        builder.setView(R.layout.progress_layout);
                        builder.setBackground(ContextCompat.getDrawable(activity2, android.R.color.transparent));
                        DialogState.dialog = builder.create();
                        DialogState.dialog.show();
                    }
                }
                return;
            }
        }
    }
}
