package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.PrintWriter;

/**
 * Abstract base for dumping lifecycle-owner state; instances come only from forOwner.
 */
public abstract class StateDumper {

    /**
     * The owner must satisfy both bounds, because the impl receives the owner and the result of
     * getViewModelStore().
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> StateDumper forOwner(T owner) {
        return new StateDumperImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String key, PrintWriter writer);
}
