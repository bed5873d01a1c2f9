/*
 * Lays out the optional parts of the overview in a spaced column: a company button, a projects
 * section and a machines section, each shown only when its flag is set. Project and machine
 * results are LiveData in the view model, observed as Compose state so the sections recompose when
 * new results arrive. Every tap goes through the one onNavigate callback with a destination id and
 * an optional bundle.
 */
package app.meltator.overview

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import components.SDButton
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.model.MibeRioMeltaTor
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

@Composable
fun OverviewSections(
  viewModel: MeltaTorOverviewViewModel,
  showCompany: Boolean,
  showMachines: Boolean,
  showProjects: Boolean,
  onNavigate: (Int, Bundle?) -> (Unit),
) {
  // The first value is whatever the LiveData already holds, so MeltaTorSection may get null before
  // any result is posted.
  val projectsState = viewModel.projectResult.observeAsState()
  val machinesState = viewModel.machineResult.observeAsState()

  Column(Modifier.padding(vertical = 20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
    if (showCompany) {
      CompanyButton(viewModel.companyMeltaTor, onNavigate)
    }
    // Projects are always placed above machines, whatever order the flags are given in.
    if (showProjects) {
      MeltaTorSection(
        stringResource(R.string.view_documents_all_projects),
        R.drawable.ic_helmet,
        projectsState.value,
        MeltaTorType.Project,
        onNavigate = { id, args -> onNavigate(id, args) },
        onOpenAll = { onNavigate(R.id.projects, null) },
      )
    }
    if (showMachines) {
      MeltaTorSection(
        stringResource(R.string.view_documents_all_machines),
        R.drawable.ic_machine,
        machinesState.value,
        MeltaTorType.Machine,
        onNavigate = { id, args -> onNavigate(id, args) },
        onOpenAll = { onNavigate(R.id.machines, null) },
      )
    }
  }
}

@Composable
fun CompanyButton(
  companyMeltaTor: MibeRioMeltaTor?,
  onNavigate: (Int, Bundle?) -> (Unit)
) {
  val label = stringResource(R.string.navigation_bottom_tabs_company)
  SDButton(
    label,
    Modifier.padding(top = 10.dp).height(50.dp).shadow(10.dp, RoundedCornerShape(5.dp)),
    {},
    onClick = {
      if (companyMeltaTor != null) {
        // A known company centre opens straight in the meltaTor destination, with its id turned
        // into a string.
        onNavigate(
          R.id.meltaTor,
          bundleOf(
            "meltaTorRootId" to companyMeltaTor.meltaTorId.toString(),
            "name" to companyMeltaTor.name,
            "type" to companyMeltaTor.type
          )
        );
      } else {
        // With no company centre, the tap goes to the company destination with no arguments.
        onNavigate(R.id.company, null)
      }
    },
  )
}
