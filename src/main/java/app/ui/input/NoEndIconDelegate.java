/*
 * End icon mode that shows nothing: initialize removes the layout's end icon click listener,
 * drawable and content description.
 */
package app.ui.input;

import com.google.android.material.textfield.TextInputLayout;

public final class NoEndIconDelegate extends EndIconDelegate {
    public NoEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public final void initialize() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }
}
