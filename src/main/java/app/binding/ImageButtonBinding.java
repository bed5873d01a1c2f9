/*
 * Base binding holding a button and a shapeable image view; LoginBindingImpl fills both from its
 * mapped view array and puts click callbacks on them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageButtonBinding extends BindingBase {
    public final MaterialButton button;
    public final ShapeableImageView imageView;

    public ImageButtonBinding(final Object bindingComponent, final View root, final MaterialButton button, final ShapeableImageView imageView) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.imageView = imageView;
    }
}
