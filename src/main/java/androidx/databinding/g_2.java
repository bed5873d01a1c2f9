package androidx.databinding;

/**
 * The name the hand-written bindings give InverseBindingListener, with onChange as a().
 */
public interface g_2 extends InverseBindingListener {
    void a();

    @Override
    default void onChange() {
        a();
    }
}
