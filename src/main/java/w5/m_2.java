package w5;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Styled attributes of a material component. */
public final class m_2 {
    public static TypedArray d(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
