package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

public final class FragmentDetachObserver implements FragmentOnAttachListener {

    public final DialogAttachTracker owner;

    public FragmentDetachObserver(DialogAttachTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onAttachFragment(FragmentManager fm, Fragment f) {
        // Acts only when f's tag was awaiting attach. The remove both checks and consumes it, so a
        // repeat for the same fragment does nothing.
        if (!owner.tagsAwaitingAttach.remove(f.getTag())) return;
        f.getLifecycle().addObserver(owner.observer);
    }
}
