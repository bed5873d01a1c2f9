package d6;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/** MaterialShapeDrawable under the member names AlertDialogBuilder calls. */
public class f_2 extends MaterialShapeDrawable {
    /** k.a.e(size): the drawable's shape with all corners of that size. */
    public final State k = new State();

    public f_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void l(Context context) {
        initializeElevationOverlay(context);
    }

    public void o(ColorStateList color) {
        setFillColor(color);
    }

    public void n(float elevation) {
        setElevation(elevation);
    }

    public final class State {
        public final Shape a = new Shape();
    }

    public final class Shape {
        public ShapeAppearanceModel e(float cornerSize) {
            return getShapeAppearanceModel().withCornerSize(cornerSize);
        }
    }
}
