package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Runs after the bar's menu animation and then places the menu view, swapping in a pending menu
 * first if one is queued.
 */
public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int menuResId;
    public final boolean animate;

    /**
     * Set on cancel, so a cancelled animation never swaps the menu or moves it.
     */
    public boolean cancelled;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar, ActionMenuView menuView, int menuResId, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.menuResId = menuResId;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what lets the end
        // handler skip its work.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            // If a replacement menu is pending, clear the current menu and inflate the new one.
            int replacementMenu = bottomAppBar.f0;
            // Captured before f0 is reset, since the reset would otherwise hide that a swap took
            // place.
            boolean canPostMenuTranslation = replacementMenu != 0;
            if (replacementMenu != 0) {
                // Cleared before inflating so the same pending menu is not inflated again on a
                // later animation end.
                bottomAppBar.f0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.n(replacementMenu);
            }

            // After a menu swap the translation is posted to the menu view; otherwise it is applied now.
            Runnable menuTranslationRunnable =
                    new MenuTranslationRunnable(bottomAppBar, menuView, menuResId, animate);
            // A freshly inflated menu has not been laid out yet, so the offset is computed on the
            // next view pass instead of from stale sizes.
            if (canPostMenuTranslation) {
                menuView.post(menuTranslationRunnable);
            } else {
                menuTranslationRunnable.run();
            }
        }
    }
}
