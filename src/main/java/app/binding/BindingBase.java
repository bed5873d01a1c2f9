/*
 * An abstract ViewDataBinding whose subclasses implement the one-letter methods c, e and j. The
 * three overrides forward ViewDataBinding's executeBindings, hasPendingBindings and onFieldChange
 * to these methods. l, n and b give subclasses short names for requestRebind,
 * updateLiveDataRegistration and notifyPropertyChanged.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Joins the short method names of the hand-written bindings to ViewDataBinding's.
 */
public abstract class BindingBase extends ViewDataBinding {
    protected BindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** executeBindings */
    public abstract void c();

    /** hasPendingBindings */
    public abstract boolean e();

    /** onFieldChange */
    public abstract boolean j(int localFieldId, Object object, int fieldId);

    @Override
    protected void executeBindings() {
        c();
    }

    @Override
    public boolean hasPendingBindings() {
        return e();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return j(localFieldId, object, fieldId);
    }

    /**
     * Bindings without variables take none.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returning false tells the caller that no variable id was handled, whatever the id.
        return false;
    }

    protected void l() {
        requestRebind();
    }

    protected boolean n(final int localFieldId, final LiveData<?> observable) {
        // The localFieldId picked here is the same id that onFieldChange later hands back through
        // j.
        return updateLiveDataRegistration(localFieldId, observable);
    }

    protected void b(final int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
