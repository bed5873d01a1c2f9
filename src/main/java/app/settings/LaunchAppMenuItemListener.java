/*
 * Handles a menu item click by opening another installed app through its launch intent. When no
 * such intent exists, it lets the navigation component treat the item as an in-app destination.
 * The click is always reported as handled by returning true.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MenuItem;

import androidx.navigation.ui.NavigationUI;

import io.sentry.Sentry;

import no.miberio.meltator.R;

public final class LaunchAppMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final Context context;

    public final androidx.navigation.NavController navController;

    public LaunchAppMenuItemListener(Context context, androidx.navigation.NavController navController) {
        this.context = context;
        this.navController = navController;

    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        Context context = this.context;
        androidx.navigation.NavController navController = this.navController;

        Intent in;
        PackageManager pm = context.getPackageManager();
        try {
            in = pm.getLaunchIntentForPackage("no.miberio");

            // A null launch intent means the package is not installed or has no launcher activity,
            // so the item's own navigation destination is used instead.
            if (in == null) {
                NavigationUI.onNavDestinationSelected(it, navController);
            } else {
                in.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(in);
            }
        } catch (ActivityNotFoundException exception) {
            // If the launch intent cannot be started, the error is reported to Sentry and the app
            // navigates to a fixed in-app tab.
            Sentry.captureException(exception);
            navController.navigate(R.id.smartdoktab, null, null);
        }
        return true;
    }
}
