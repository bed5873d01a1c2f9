/*
 * Binds an item row that has no variables. Three view slots are mapped, only the root
 * LinearLayout's tag is cleared, and c() just resets the flags. The value 1 set by the constructor
 * and invalidateAll() makes e() report pending work until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import no.miberio.meltator.R;

public final class ItemBindingImpl extends ItemBinding {
    /**
     * itemIcon goes to slot 1 and itemName to slot 2; both views are mapped but not kept in
     * fields.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public ItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ItemBindingImpl.sViewsWithIds));
    }

    private ItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;
        ((LinearLayout)array[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.l();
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
    public boolean j(final int localFieldId, final Object obj, final int flag) {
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
        ItemBindingImpl.sViewsWithIds.put(R.id.itemIcon, 1);
        ItemBindingImpl.sViewsWithIds.put(R.id.itemName, 2);
    }
}
