package app.fragment2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import kotlin.jvm.internal.Intrinsics;

import app.fragment2.b_2;

public final class FragmentDetachObserver implements FragmentOnAttachListener {

    public final b_2 owner;

    public FragmentDetachObserver(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAttachFragment(FragmentManager fm, Fragment f) {
        b_2 owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Acts only when f.I was in owner.e. The remove both checks and consumes it, so a repeat
        // for the same fragment does nothing.
        if (!owner.e.remove(f.getTag())) return;
        f.getLifecycle().addObserver(owner.f);
    }
}
