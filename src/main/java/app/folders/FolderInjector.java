package app.folders;

import no.miberio.meltator.view.meltaTor.MeltaTorFragment;

/** Fragment-component injector for a document centre's folder screen. */
public interface FolderInjector {
    void injectMeltaTorFragment(MeltaTorFragment fragment);

    void injectThirteenthOtherFragment();
}
