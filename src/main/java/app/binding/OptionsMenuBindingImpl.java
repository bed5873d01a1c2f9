/*
 * Binds the options menu layout, which has no variables. mapBindings fills six slots, and the
 * constructor hands slots 0, 5, 2 and 3 to the base class. c() only clears the flags, so no view
 * is updated after binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import no.miberio.meltator.R;

public final class OptionsMenuBindingImpl extends OptionsMenuBinding {
    /**
     * Slot 1 (titleHost) is mapped but not kept; slot 0 is the root layout, which has no id entry
     * here.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public OptionsMenuBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, OptionsMenuBindingImpl.sViewsWithIds));
    }

    @Override
    public void c() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.l();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        OptionsMenuBindingImpl.sViewsWithIds.put(R.id.titleHost, 1);
        OptionsMenuBindingImpl.sViewsWithIds.put(R.id.titleIcon, 2);
        OptionsMenuBindingImpl.sViewsWithIds.put(R.id.titleTextView, 3);
        OptionsMenuBindingImpl.sViewsWithIds.put(R.id.separator, 4);
        OptionsMenuBindingImpl.sViewsWithIds.put(R.id.optionsMenuListView, 5);
    }

    private OptionsMenuBindingImpl(final androidx.databinding.DataBindingComponent e, final View view, final Object[] array) {
        super(e, view, (LinearLayout)array[0], (ListView)array[5], (View)array[2], (MaterialTextView)array[3]);
        this.mDirtyFlags = -1L;
        // Only the root layout's binding tag is cleared; separator is assigned after super()
        // because the base constructor does not take it.
        this.layout.setTag(null);
        this.separator = (View)array[4];
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Flag 1 makes e() report pending work until c() clears it.
            this.mDirtyFlags = 1L;
        }
        this.l();
    }
}
