package d3;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The name the hand-written bindings give TextViewBindingAdapter.
 */
public final class c_2 {
    private c_2() {
    }

    public static String a(final TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static void b(final TextView view, final CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void c(final TextView view, final InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, textAttrChanged);
    }
}
