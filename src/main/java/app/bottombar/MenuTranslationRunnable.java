package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Applies the offset the bar computes for the given menu view, id and animate flag as the menu's
 * horizontal translation.
 */
public final class MenuTranslationRunnable implements Runnable {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int menuResId;
    public final boolean animate;

    public MenuTranslationRunnable(BottomAppBar bottomAppBar, ActionMenuView menuView, int menuResId, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.menuResId = menuResId;
        this.animate = animate;
    }

    @Override
    public void run() {
        // The translation is computed inside run(), so a posted run uses the layout as it is when
        // it executes.
        menuView.setTranslationX(bottomAppBar.y(menuView, menuResId, animate));
    }
}
