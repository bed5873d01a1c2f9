/*
 * Injects the owning activity through its own component as soon as a context becomes available.
 */
package app.graphql;

import androidx.activity.contextaware.OnContextAvailableListener;

import no.miberio.meltator.MainActivity;

public final class MainActivityInjectListener implements OnContextAvailableListener {
    public final BaseActivity owner;

    public MainActivityInjectListener(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        BaseActivity baseActivity = this.owner;
        if (baseActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a repeated callback returns early; the cast expects
        // the owner to be a MainActivity.
        baseActivity.injected = true;
        ((MainActivityInjector) baseActivity.generatedComponent()).injectMainActivity((MainActivity) baseActivity);
    }
}
