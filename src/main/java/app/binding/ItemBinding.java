/*
 * Base for the item row bindings; it adds no fields and passes 0 to BindingBase.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends BindingBase {
    public ItemBinding(final Object bindingComponent, final View root) {
        super(bindingComponent, root, 0);
    }
}
