package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;

/**
 * The StateDumper that forOwner returns: it writes the owner and its view-model store under the key.
 */
final class StateDumperImpl extends StateDumper {
    final LifecycleOwner owner;
    final ViewModelStore viewModelStore;

    StateDumperImpl(LifecycleOwner owner, ViewModelStore viewModelStore) {
        this.owner = owner;
        this.viewModelStore = viewModelStore;
    }

    @Override
    @Deprecated
    public void dump(String key, PrintWriter writer) {
        writer.print(key);
        writer.print(owner);
        writer.print(' ');
        writer.println(viewModelStore);
    }
}
