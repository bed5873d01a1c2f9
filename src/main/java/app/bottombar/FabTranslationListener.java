package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Moves the button horizontally to the offset the bar computes for the stored mode, then calls m
 * on it with an empty callback and true.
 */
public final class FabTranslationListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int mode;

    public FabTranslationListener(BottomAppBar bottomAppBar, int mode) {
        this.bottomAppBar = bottomAppBar;
        this.mode = mode;
    }

    @Override
    public void a(FloatingActionButton button) {
        // The offset comes from the bar for this listener's mode, so the same mode must be passed
        // that the bar is switching to.
        button.setTranslationX(this.bottomAppBar.z(this.mode));
        // The callback does nothing; it exists only because m takes a listener argument.
        button.m(new FloatingActionButton.a_2() {
            @Override
            public void b() {
                // No action needed.
            }
        }, true);
    }
}
