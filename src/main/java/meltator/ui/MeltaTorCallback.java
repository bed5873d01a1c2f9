package meltator.ui;

import no.miberio.meltator.view.meltaTor.MeltaTorFragment;

/**
 * Receives a MeltaTorFragment and returns nothing.
 */
public interface MeltaTorCallback {

    void apply(MeltaTorFragment fragment);
}
