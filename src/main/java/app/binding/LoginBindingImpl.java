/*
 * Binds the login layout. mapBindings fills seven slots: slot 2 (button) and slot 1 (image view)
 * go to ImageButtonBinding, and slots 3 to 6 are mapped by id only. The constructor creates two
 * click callbacks and sets flag 2, so the first c() pass attaches them; onClick() receives their
 * ids 1 and 2 and acts on neither.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import callback.OnClickCallback;
import no.miberio.meltator.R;

public final class LoginBindingImpl extends ImageButtonBinding implements OnClickCallback.Listener {
    public static final SparseIntArray sViewsWithIds;
    /**
     * mCallback25 carries id 1 and is attached to the image view; mCallback24 carries id 2 and is
     * attached to the button.
     */
    public final OnClickCallback mCallback25;
    public final OnClickCallback mCallback24;
    public long mDirtyFlags;

    public LoginBindingImpl(final androidx.databinding.DataBindingComponent e, final View view) {
        this(e, view, ViewDataBinding.mapBindings(e, view, 7, null, LoginBindingImpl.sViewsWithIds));
    }

    @Override
    public void onClick(final int n) {
        // Clicks are not handled by this binding.
    }

    @Override
    public void c() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // j() returns false and every assignment shown writes 2, so each pass that finds bits set
        // reattaches both listeners.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.button.setOnClickListener(this.mCallback24);
            this.imageView.setOnClickListener(this.mCallback25);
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
            this.mDirtyFlags = 2L;
        }
        this.l();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        LoginBindingImpl.sViewsWithIds.put(R.id.login_progress, 3);
        LoginBindingImpl.sViewsWithIds.put(R.id.title, 4);
        LoginBindingImpl.sViewsWithIds.put(R.id.username_text_input, 5);
        LoginBindingImpl.sViewsWithIds.put(R.id.password_text_input, 6);
    }

    private LoginBindingImpl(final androidx.databinding.DataBindingComponent e, final View view, final Object[] array) {
        super(e, view, (MaterialButton)array[2], (ShapeableImageView)array[1]);
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        this.imageView.setTag(null);
        ((LinearLayout)array[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The callbacks are built before the flags are set and l() runs, so c() does not attach
        // null fields.
        this.mCallback25 = new OnClickCallback(this, 1);
        this.mCallback24 = new OnClickCallback(this, 2);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.l();
    }
}
