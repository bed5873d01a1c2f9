/*
 * Base for the environment-picker screen binding. It exposes the login and cancel buttons and the
 * URL input layout, and holds the view model and NavController that the subclass setters store.
 * inflate() inflates fragment_dev_picker and wraps it in EnvPickerBindingImpl with no binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import no.miberio.meltator.R;
import no.miberio.meltator.viewmodel.EnvPickerViewModel;

public abstract class EnvPickerBinding extends BindingBase {
    public static final int NONE = 0;
    public final MaterialButton loginButton;
    public final MaterialButton cancelButton;
    public final TextInputLayout urlLayout;
    public EnvPickerViewModel viewModel;
    public NavController navController;

    public EnvPickerBinding(final Object o, final View view, final MaterialButton loginButton,
                            final MaterialButton cancelButton, final TextInputLayout urlLayout) {
        // Passes 3 where the other bindings here pass 0; EnvPickerBindingImpl.j() handles field
        // ids 0 to 2.
        super(o, view, 3);
        this.loginButton = loginButton;
        this.cancelButton = cancelButton;
        this.urlLayout = urlLayout;
    }

    public abstract void setNavController(NavController p0);

    public abstract void setViewModel(EnvPickerViewModel p0);

    public static EnvPickerBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return new EnvPickerBindingImpl(null, inflater.inflate(R.layout.fragment_dev_picker, root, attachToRoot));
    }
}
