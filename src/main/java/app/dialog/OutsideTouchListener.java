package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Sends touches that land outside the dialog's inset content area on to the dialog. Touches inside
 * are left unhandled so the content receives them normally.
 */
public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;

    public final int insetLeft;

    public final int insetTop;

    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        insetLeft = insets.left;
        insetTop = insets.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final View containerContent = view.findViewById(android.R.id.content);

        // The hit area is the content bounds shifted by the left and top background insets. For
        // example, inset left 24, content left 0 and width 300 give x from 24 to 324.
        final RectF boundingRect = new RectF(
            insetLeft + containerContent.getLeft(),
            insetTop + containerContent.getTop(),
            insetLeft + containerContent.getLeft() + containerContent.getWidth(),
            insetTop + containerContent.getTop() + containerContent.getHeight()
        );

        // Only intercept if the touch is outside the content of the dialog
        if (boundingRect.contains(event.getX(), event.getY())) {
            return false;
        }

        // Copy the event and turn a released touch into an "OUTSIDE" action for the dialog
        MotionEvent cancel = MotionEvent.obtain(event);
        // Only a release becomes ACTION_OUTSIDE. A down or move stays as it was in the copy.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancel.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 this overwrites the OUTSIDE action set above, so on these versions every
        // outside event reaches the dialog as DOWN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cancel.setAction(MotionEvent.ACTION_DOWN);
            // Move the event just beyond the window touch slop so it lands outside the dialog
            cancel.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();

        // The touch counts as consumed only if the dialog handles the copied event.
        return dialog.onTouchEvent(cancel);
    }
}
