/*
 * When called, reloads the document centres through the fragment's view model, passing null to
 * loadDocumentCenters.
 */
package app.meltator.overview

import no.miberio.meltator.view.overview.OverviewFragment

class RefreshOverviewAction(val fragment: OverviewFragment) : () -> Unit {
  override fun invoke() {
    fragment.viewModelLazy.value.loadDocumentCenters(null)
  }
}
