/*
 * Hosts the app's single activity. Before super.onCreate it picks the server environment from
 * saved preferences or a build-type default, then wires login observers, bottom navigation and
 * deep-link handling. Each resume consumes the launching intent's link and reads login data that a
 * companion app shares through a content provider. It records a SharedLoginState and either logs
 * in with the stored refresh token or logs out and opens the login screen. A login or user-info
 * error from LoginViewModel also forces a new login through the private extension at the end.
 */
package no.miberio.meltator

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import dialog.ProgressDialogs
import app.files.DeepLinkHandler
import app.files.DeepLinkNavigationFactory
import app.files.LoginStateMapping
import app.graphql.BaseActivity
import app.graphql.GraphQLResultObserver
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import java.lang.ref.WeakReference
import javax.inject.Inject
import no.miberio.meltator.model.SDEnvironment
import no.miberio.meltator.model.SharedLoginState
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.networking.screenActivity
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel
import no.miberio.meltator.viewmodel.GlobalViewModel
import no.miberio.meltator.viewmodel.LoginViewModel
import app.settings.AppVersionUtils
import app.settings.BottomNavVisibilityListener
import settings.LastMenuItemClickListener
import app.settings.SDEnvironments
import app.settings.Settings as SessionManager

class MainActivity : BaseActivity() {
    companion object {
        /**
         * Assigned as the intent's flags in onResume, so the consumed launching intent keeps no
         * flags.
         */
        const val NO_FLAGS = 0
    }

    /**
     * Set in onCreate after setContentView; the observers registered earlier use it, which works
     * because LiveData delivers only once the activity is started.
     */
    lateinit var navController: NavController
    lateinit var bottomNavigationView: BottomNavigationView
    @Inject
    lateinit var deepLinkAuthenticator: DeepLinkHandler
    @Inject
    lateinit var loginValidator: LoginStateMapping
    @Inject
    lateinit var sessionHandler: DeepLinkNavigationFactory

    val loginViewModel: LoginViewModel by viewModels()

    val overviewViewModel: MeltaTorOverviewViewModel by viewModels()

    val globalViewModel: GlobalViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            else -> {
                window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }
        this.run {
            // All three URLs come from the "miberio-dc" preferences, each defaulting to an empty
            // string.
            val url = SDEnvironment(
                "custom",
                getSharedPreferences("miberio-dc", Context.MODE_PRIVATE).getString("URL_WEB", "").toString(),
                getSharedPreferences("miberio-dc", Context.MODE_PRIVATE).getString("URL_BFF", "").toString(),
                getSharedPreferences("miberio-dc", Context.MODE_PRIVATE).getString("URL_MOBILE_API", "").toString()
            )
            // A saved set with any blank URL is ignored as a whole: with URL_BFF missing, a debug
            // build gets SDEnvironments.master and any other build type gets productionNo.
            SDEnvironments.environmentData.setValue(if (url.webUrl.isBlank() || url.bffUrl.isBlank() ||
                    url.mobileApiUrl.isBlank()) {
                if (BuildConfig.BUILD_TYPE == "debug") SDEnvironments.master else SDEnvironments.productionNo
            } else {
                url
            })
        }
        super.onCreate(savedInstanceState)
        // Requests made with the application's Context show the forced-update dialog over this activity.
        screenActivity = WeakReference(this)
        globalViewModel.isLoading.value = true

        // Sentry is set up only for release and stage builds; other build types skip it.
        if (BuildConfig.BUILD_TYPE == "release" || BuildConfig.BUILD_TYPE == "stage") {
            SentryAndroid.init(this) { }
        }
        // These two observers send any Error result straight to a fresh login, separately from the
        // GraphQLResultObserver instances added below.
        loginViewModel.loginResultView.observe(this) {
            if (it is GraphQLResult.Error) {
                sessionHandler.performNewLogin(navController)
            }
        }
        loginViewModel.userInfoView.observe(this) {
            if (it is GraphQLResult.Error) {
                sessionHandler.performNewLogin(navController)
            }
        }
        // Dialogs, the user and where to go after a login or a user-info answer.
        loginViewModel.loginResultView.observe(this, GraphQLResultObserver(this, 0))
        loginViewModel.userInfoView.observe(this, GraphQLResultObserver(this, 1))

        setContentView(R.layout.activity_main)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        bottomNavigationView = requireViewById(R.id.bottom_navigation)
        bottomNavigationView.setupWithNavController(navController)
        // Replaces the selection listener that setupWithNavController installed; the Boolean from
        // onNavDestinationSelected decides whether the item is shown as selected.
        bottomNavigationView.setOnItemSelectedListener { item -> item.onNavDestinationSelected(navController) }
        navController.addOnDestinationChangedListener(BottomNavVisibilityListener(bottomNavigationView))
        // A null tint list leaves the menu icons in their own colours.
        bottomNavigationView.itemIconTintList = null
        // Only the last menu item gets LastMenuItemClickListener.
        bottomNavigationView.menu.getItem(bottomNavigationView.menu.size() - 1).setOnMenuItemClickListener(LastMenuItemClickListener(this, navController))
        // Reselecting a tab pops back to that tab's root: if the item id names a nested NavGraph
        // its startDestinationId is used, otherwise the item's own destination, and
        // inclusive=false keeps that destination on the stack.
        bottomNavigationView.setOnItemReselectedListener { item -> navController.popBackStack((navController.graph.findNode(item.itemId) as? NavGraph)?.startDestinationId ?: item.itemId, false) }

        // On first launch onResume handles the same intent data again before clearing it.
        deepLinkAuthenticator.handleLink(intent?.data, getString(R.string.view_header_shared_folder))
    }

    override fun onPause() {
        globalViewModel.reset()
        // Drops the reference to the current progress dialog while the activity is paused.
        ProgressDialogs.current = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        deepLinkAuthenticator.handleLink(intent?.data, getString(R.string.view_header_shared_folder))
        // Stripping extras, action, data and flags means a later resume of the same intent finds
        // no link left to handle.
        this.intent.replaceExtras(Bundle())
        this.intent.action = ""
        this.intent.data = null
        this.intent.flags = NO_FLAGS
        // getPackageInfo throws NameNotFoundException when the package is not installed; flag 0
        // requests no extra package details.
        val companionAppInstalled = try {
            packageManager.getPackageInfo("no.miberio",0)
            true
        } catch(_: PackageManager.NameNotFoundException) {
            false
        }
        val packageVersionEligible = AppVersionUtils.isMinimumVersionInstalled(packageManager)
        if (companionAppInstalled && packageVersionEligible) {
            globalViewModel.loginState.value = run {
                try {
                    // Only the first row is read. A null cursor gives INVALID, and a
                    // SecurityException is reported to Sentry and treated as PROVIDER_MISSING.
                    val cursor = contentResolver.query(Uri.parse("content://no.miberio.SharedAppDataProvider"), null, null, null, null)
                    if (cursor == null) {
                        SharedLoginState.INVALID
                    } else {
                        // On an empty cursor moveToNext leaves it after the last row, so every
                        // stringOrNull call returns null. The result is INVALID, and the stored
                        // token and user id are cleared.
                        cursor.moveToNext()
                        val sharedUserId = cursor.stringOrNull("userId")
                        val sharedRefreshToken = cursor.stringOrNull("refreshToken")
                        val urlWeb = cursor.stringOrNull("webUrl")
                        val urlBff = cursor.stringOrNull("bffUrl")
                        val urlApi = cursor.stringOrNull("mobileApiUrl")
                        cursor.close()
                        // Shared URLs replace the saved environment only when all three are
                        // non-empty; the environment is saved with an empty name.
                        if (!(urlWeb.isNullOrEmpty() || urlBff.isNullOrEmpty() || urlApi.isNullOrEmpty())) {
                            SDEnvironments.saveEnvironment(this, SDEnvironment("", urlWeb, urlBff, urlApi))
                        }
                        if (!(sharedUserId.isNullOrEmpty() || sharedRefreshToken.isNullOrEmpty())) {
                            // The local id is read before the shared one is saved, so the
                            // comparison sees the previous user: stored "a" and shared "b" give
                            // NEW_USER, which clears recently visited items below.
                            val localUserId = SessionManager.getPreferences(this).getString("USER_ID", "").toString()
                            SessionManager.saveRefreshToken(this, sharedRefreshToken)
                            SessionManager.saveUserId(this, sharedUserId)
                            if (sharedUserId != localUserId) SharedLoginState.NEW_USER else SharedLoginState.VALID
                        } else {
                            SessionManager.saveRefreshToken(this, "")
                            SessionManager.saveUserId(this, "")
                            SharedLoginState.INVALID
                        }
                    }
                } catch (se: SecurityException) {
                    Sentry.captureException(se)
                    SharedLoginState.PROVIDER_MISSING
                }
            }
        } else {
            globalViewModel.loginState.value = SharedLoginState.PROVIDER_MISSING
        }

        if (globalViewModel.loginState.value == SharedLoginState.NEW_USER) {
            overviewViewModel.resetRecentlyVisited()
        }
        // Outcomes of the check below: without the companion app, a login is attempted only if a
        // refresh token is stored. If the app is installed but too old, the user is logged out.
        // Otherwise VALID and NEW_USER log in, INVALID logs out, and PROVIDER_MISSING falls back
        // to whether a token is stored.
        val refreshToken = SessionManager.getRefreshToken(this)
        val loginState = globalViewModel.loginState.value
        // Decide whether a login with the stored refresh token may be attempted
        if (
            if (companionAppInstalled) {
                if (packageVersionEligible) {
                    when (loginState) {
                        SharedLoginState.VALID, SharedLoginState.NEW_USER -> true
                        SharedLoginState.INVALID -> false
                        SharedLoginState.PROVIDER_MISSING -> !refreshToken.isBlank()
                        else -> false
                    }
                } else {
                    false
                }
            } else {
                !refreshToken.isBlank()
            }
        ) {
            loginViewModel.run { this.loginWithCachedToken(SessionManager.getRefreshToken(this@MainActivity), this@MainActivity) }
        } else {
            // Every case that does not attempt a cached-token login clears the session and shows
            // the login screen.
            SessionManager.logout(this)
            navController.navigate(R.id.loginFragment)
        }
    }

    override fun onStop() {
        // Resets the global view model again on stop, after the reset already done in onPause.
        globalViewModel.reset()
        super.onStop()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity's default handling runs only when the NavController has no destination to
        // go up to.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}

/** A new login: the session is cleared and the login screen shown. */
private fun DeepLinkNavigationFactory.performNewLogin(navController: NavController) {
    // The session is cleared through the NavController's context, so no activity reference is
    // needed.
    SessionManager.logout(navController.context)
    navController.navigate(R.id.loginFragment)
}

/** The column's value in the current row; null when there is no such column or no row (the companion app shares none). */
private fun Cursor.stringOrNull(column: String): String? =
    getColumnIndex(column).let { if (it < 0 || isBeforeFirst || isAfterLast) null else getString(it) }
