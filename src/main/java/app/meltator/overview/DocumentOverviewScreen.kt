/*
 * Builds the documents tab: a header titled with the documents tab string wraps a scrollable gray
 * column, and OverviewSections fills that column. The show flags and the navigation callback pass
 * straight through, so the caller decides which sections appear and where taps lead.
 */
package app.meltator.overview

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.HeaderBodyLayout
import no.miberio.meltator.R
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

@Composable
fun DocumentOverviewScreen(
  viewModel: MeltaTorOverviewViewModel,
  showCompany: Boolean,
  showMachines: Boolean,
  showProjects: Boolean,
  onNavigate: (Int, Bundle?) -> Unit,
) {
  // The loading banner (show) follows the view model's isLoading flag rather than a separate
  // toggle.
  HeaderBodyLayout(
    headerTitle = stringResource(R.string.navigation_bottom_tabs_documents),
    show = viewModel.isLoading,
    headerBody = {
      val scrollState = rememberScrollState()
      Column(
        Modifier
          .fillMaxSize()
          .verticalScroll(scrollState)
          .background(colorResource(R.color.almostgray))
          .padding(horizontal = 34.dp)
      )
      {
        // The whole column scrolls as one, so the sections are measured with unbounded height
        // rather than scrolling on their own.
        OverviewSections(viewModel, showCompany, showMachines, showProjects, onNavigate)
      }
    }
  )
}
