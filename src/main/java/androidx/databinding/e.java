package androidx.databinding;

/**
 * The name the hand-written bindings give the binding component.
 */
public interface e extends DataBindingComponent {
}
