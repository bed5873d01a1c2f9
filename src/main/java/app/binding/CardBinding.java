/*
 * Base for a card layout's binding that holds its LinearLayout root, card and text view; it
 * declares no bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends BindingBase {
    public final LinearLayout root;
    public final MaterialCardView card;
    public final TextView textView;

    /**
     * root is the inflated view passed to the base class, while root2 is the LinearLayout kept in
     * the root field.
     */
    public CardBinding(final Object bindingComponent, final View root, final LinearLayout root2, final MaterialCardView card, final TextView textView) {
        super(bindingComponent, root, 0);
        this.root = root2;
        this.card = card;
        this.textView = textView;
    }
}
