package app.folders;

import no.miberio.meltator.view.meltaTor.MeltaTorFragment;

/** Fragment-component injector for a document centre's folders (MeltaTorFragment). */
public interface FolderInjector {
    void injectMeltaTorFragment(MeltaTorFragment meltaTorFragment);

    void injectThirteenthOtherFragment();
}
