/*
 * Cast target letting the overview base fragment's component inject that fragment.
 */
package app.meltator.overview;

import no.miberio.meltator.view.overview.OverviewFragment;

public interface OverviewFragmentInjector {
    void inject(OverviewFragment fragment);
}
