package app.lifecycle;

import androidx.lifecycle.n0_2;
import androidx.lifecycle.t_2;

import java.io.PrintWriter;

/**
 * Abstract base for dumping lifecycle-owner state; instances come only from forOwner.
 */
public abstract class StateDumper {

    /**
     * The owner must satisfy both bounds, because the impl receives the owner and the result of
     * k().
     */
    public static <T extends t_2 & n0_2> StateDumper forOwner(T owner) {
        return new StateDumperImpl(owner, owner.k());
    }

    @Deprecated
    public abstract void dump(String key, PrintWriter writer);
}
