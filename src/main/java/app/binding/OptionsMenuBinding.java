/*
 * Base for the options menu binding. It holds the layout, list view, title icon and title text
 * view passed in by OptionsMenuBindingImpl. inflate() inflates options_menu and creates the Impl
 * with no binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import no.miberio.meltator.R;

public abstract class OptionsMenuBinding extends BindingBase {
    public static final int NONE = 0;
    public final LinearLayout layout;
    public final ListView optionsMenuListView;
    public final View titleIcon;
    public final MaterialTextView titleTextView;
    /**
     * Set by the Impl from slot 4.
     */
    public View separator;

    public OptionsMenuBinding(final Object bindingComponent, final View root, final LinearLayout layout, final ListView optionsMenuListView, final View titleIcon, final MaterialTextView titleTextView) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.optionsMenuListView = optionsMenuListView;
        this.titleIcon = titleIcon;
        this.titleTextView = titleTextView;
    }

    /**
     * The null bindingComponent is passed straight to the Impl constructor and on to mapBindings.
     */
    public static OptionsMenuBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return new OptionsMenuBindingImpl(null, inflater.inflate(R.layout.options_menu, root, attachToRoot));
    }
}
