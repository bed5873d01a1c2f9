/*
 * Binds the card layout. mapBindings fills a four-slot view array, the private constructor hands
 * three of those slots to CardBinding, and c() applies whatever updates are pending in
 * mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import no.miberio.meltator.R;

public final class CardBindingImpl extends CardBinding {
    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 3 holds meltaTorIcon,
     * which no field keeps.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public CardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, CardBindingImpl.sViewsWithIds));
    }

    @Override
    public void c() {
        long mDirtyFlags;
        // The flags are read and reset under the lock, so bits set while the views are being
        // updated remain for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The constructor and invalidateAll() both set 4, which matches both masks (4 & 5 = 4, 4 &
        // 6 = 4), so the click listener and the text are both cleared to null.
        if ((mDirtyFlags & 0x5L) != 0L) {
            this.card.setOnClickListener(null);
        }
        if ((mDirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, null);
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
        // There are no observed fields, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.l();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        CardBindingImpl.sViewsWithIds.put(R.id.meltaTorIcon, 3);
    }

    private CardBindingImpl(final androidx.databinding.DataBindingComponent e, final View view, final Object[] array) {
        super(e, view, (LinearLayout)array[0], (MaterialCardView)array[1], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to find these views; the root then carries
        // this binding under R.id.dataBinding.
        this.root.setTag(null);
        this.card.setTag(null);
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.l();
    }
}
