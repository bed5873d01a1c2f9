/*
 * Binds an item row layout that has no variables. The constructor maps three view slots, clears
 * the root LinearLayout's tag, registers itself on the root view and sets flag 1 before l(). c()
 * only clears the flags, so a rebind never touches the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import no.miberio.meltator.R;

public final class ItemAltBindingImpl extends ItemBinding {

    /**
     * Puts itemName in slot 1 and itemIcon in slot 2, the reverse of ItemBindingImpl; neither slot
     * is kept in a field.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public ItemAltBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    @Override
    public void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean j(final int localFieldId, final Object variable, final int bindingUpdated) {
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
        ItemAltBindingImpl.sViewsWithIds.put(R.id.itemName, 1);
        ItemAltBindingImpl.sViewsWithIds.put(R.id.itemIcon, 2);
    }

    private ItemAltBindingImpl(final androidx.databinding.DataBindingComponent e, final View view, final Object[] array) {
        super(e, view);
        // The -1 is overwritten with 1 below, before l() runs.
        this.mDirtyFlags = -1L;
        ((LinearLayout)array[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.l();
    }
}
