package app.fragment;

import androidx.lifecycle.LifecycleObserver;

import java.util.HashSet;
import java.util.Set;

/**
 * Owner of a FragmentDetachObserver: tagsAwaitingAttach holds the tags of fragments still awaiting
 * attach, observer the observer each of them gets when it attaches.
 */
public class DialogAttachTracker {
    public final Set<String> tagsAwaitingAttach = new HashSet<>();
    public LifecycleObserver observer;
}
