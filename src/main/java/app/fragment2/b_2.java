package app.fragment2;

import androidx.lifecycle.LifecycleObserver;

import java.util.HashSet;
import java.util.Set;

/**
 * Owner of a FragmentDetachObserver: e holds the tags of fragments still awaiting attach, f the
 * observer each of them gets when it attaches.
 */
public class b_2 {
    public final Set<String> e = new HashSet<>();
    public LifecycleObserver f;
}
