package app.graphql;

import app.contextaware.ContextAvailableListener;

import no.miberio.meltator.MainActivity;

public final class MainActivityInjectListener implements ContextAvailableListener {
    public final BaseActivity owner;

    public MainActivityInjectListener(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    @Override
    public final void inject() {
        BaseActivity baseActivity = this.owner;
        if (baseActivity.injected) {
            return;
        }
        baseActivity.injected = true;
        ((MainActivityInjector) baseActivity.generatedComponent()).injectMainActivity((MainActivity) baseActivity);
    }
}
