/*
 * Base for the company overview screen binding. It holds the create button, the empty-state text
 * and the Compose host, a form view that the subclass finds by id, and the view model set through
 * setViewModel(). inflate() inflates fragment_company and wraps it in OverviewBindingImpl.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import no.miberio.meltator.R;
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel;

public abstract class OverviewBinding extends BindingBase {
    public static final int NONE = 0;
    public final MaterialButton button;
    public final TextView emptyStateText;
    public final ComposeView composeView;
    /**
     * The container of the empty-state text and the button; hidden while the centre is created.
     */
    public View form;

    /**
     * OverviewBindingImpl.onClick() reads this at click time, so a later setViewModel() takes
     * effect without reattaching the listener.
     */
    public MeltaTorOverviewViewModel viewModel;

    public OverviewBinding(final Object bindingComponent, final View root, final MaterialButton button, final TextView emptyStateText, final ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.emptyStateText = emptyStateText;
        this.composeView = composeView;
    }

    public abstract void setViewModel(final MeltaTorOverviewViewModel p0);

    public static OverviewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return new OverviewBindingImpl(null, inflater.inflate(R.layout.fragment_company, root, attachToRoot));
    }
}
