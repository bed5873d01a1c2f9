package app.ui.input;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the end-icon delegates: holds the layout and sets the icon up in initialize.
 */
abstract class EndIconDelegate {
    final TextInputLayout textInputLayout;

    EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    abstract void initialize();
}
