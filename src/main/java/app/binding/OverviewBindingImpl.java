/*
 * Binds the company overview layout: a single click callback on the button calls
 * createCompanyMeltaTor() on whatever view model is set at that moment. The constructor sets flag
 * 2, so the first c() pass attaches the listener. setViewModel() sets flag 1, which c() does not
 * act on, so changing the model never updates views. invalidateAll() sets 2 again to reattach the
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import callback.OnClickCallback;
import app.meltator.jobs.CreateCompanyMeltaTorJob;
import no.miberio.meltator.R;
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel;



public final class OverviewBindingImpl extends OverviewBinding implements OnClickCallback.Listener {
    public static final SparseIntArray sViewsWithIds;
    /**
     * This is the only callback (id 1), so onClick() does not check the id.
     */
    public final OnClickCallback mCallback41;
    public long mDirtyFlags;

    public OverviewBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, OverviewBindingImpl.sViewsWithIds));
    }

    @Override
    public void onClick(final int n) {
        final MeltaTorOverviewViewModel viewModel = this.viewModel;
        // A click before setViewModel() does nothing.
        if (viewModel != null) {
            viewModel.createCompanyMeltaTor();
        }
    }

    @Override
    public void c() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // For example, setViewModel() on a bound screen leaves the flags at 1; 1 & 2 = 0, so this
        // pass only resets them to 0.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.button.setOnClickListener(this.mCallback41);
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean j(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setViewModel(final MeltaTorOverviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.b(4);
        this.l();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.l();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // BR id 4 is viewModel.
        if (variableId != 4) {
            return false;
        }
        setViewModel((MeltaTorOverviewViewModel) variable);
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // topAppBarLayout fills slot 2 and emptyState slot 3; slots 0 and 1 are the root
        // LinearLayout and the button.
        OverviewBindingImpl.sViewsWithIds.put(R.id.topAppBarLayout, 2);
        OverviewBindingImpl.sViewsWithIds.put(R.id.emptyState, 3);
    }

    private OverviewBindingImpl(final androidx.databinding.DataBindingComponent e, final View view, final Object[] array) {
        super(e, view, (MaterialButton)array[1], (TextView)array[3], (ComposeView)array[2]);
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        ((LinearLayout)array[0]).setTag(null);
        // form is looked up with findViewById on the root rather than through the mapped array, so
        // it is null if the layout lacks that id.
        this.form = view.findViewById(R.id.form);
        view.setTag(R.id.dataBinding, this);
        // Created before the flags are set and l() runs, so the listener attached in c() is not
        // null.
        this.mCallback41 = new OnClickCallback(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.l();
    }
}
