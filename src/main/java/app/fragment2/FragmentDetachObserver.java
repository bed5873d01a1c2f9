package app.fragment2;

import androidx.fragment.app.c0;
import androidx.fragment.app.n_2;
import androidx.fragment.app.y_2;

import app.internal.j_2;

import app.fragment2.b_2;

public final class FragmentDetachObserver implements c0 {

    public final b_2 owner;

    public FragmentDetachObserver(b_2 owner) {
        this.owner = owner;
    }

    @Override
    public void d(y_2 fm, n_2 f) {
        b_2 owner = this.owner;
        j_2.e(owner, "this$0");
        // Acts only when f.I was in owner.e. The remove both checks and consumes it, so a repeat
        // for the same fragment does nothing.
        if (!owner.e.remove(f.I)) return;
        f.Y.a(owner.f);
    }
}
