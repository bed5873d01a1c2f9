package app.meltator.overview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModelProvider
import app.graphql.RootIdMessage
import app.meltator.jobs.GetRecentlyVisitedMachinesJob
import app.meltator.jobs.GetRecentlyVisitedProjectTask
import history.RecentDocumentCenter
import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.model.MeltaTorType
import no.miberio.meltator.model.MibeRioMeltaTor
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

/** The loading flag as the property the screens read. */
val MeltaTorOverviewViewModel.isLoading: Boolean get() = isLoading()

/** The company's document centre, null when the company has none. */
val MeltaTorOverviewViewModel.companyMeltaTor: MibeRioMeltaTor? get() = companyCenter

/** The filtered centres for the current search text. */
fun getSearchResult(items: List<MibeRioMeltaTor>, searchInput: MutableState<String>) =
  filterDocumentCenters(items, searchInput)

/**
 * One section of the overview (projects or machines): its header opens the full list, and the
 * recently visited centres of its type follow. The recents are the activity's overview view model's.
 */
@Composable
fun MeltaTorSection(
  title: String,
  @DrawableRes iconRes: Int,
  @Suppress("UNUSED_PARAMETER") result: GraphQLResult<*>?,
  type: MeltaTorType,
  onNavigate: (Int, Bundle?) -> Unit,
  onOpenAll: () -> Unit,
) {
  val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
  val viewModel = ViewModelProvider(activity)[MeltaTorOverviewViewModel::class.java]
  val flow = if (type == MeltaTorType.Project) viewModel.projectsFlow else viewModel.machinesFlow
  LaunchedEffect(type) {
    if (type == MeltaTorType.Project) GetRecentlyVisitedProjectTask(viewModel).run {}
    else GetRecentlyVisitedMachinesJob(viewModel) {}.execute()
  }
  val recent = flow.collectAsState()
  MeltaTorOverview(title, iconRes, recent.value, type, onNavigate, onOpenAll)
}

/** The recently visited centres as stored (root id and name). */
@Composable
fun RecentDocumentsSection(
  items: List<RootIdMessage>?,
  type: MeltaTorType,
  onNavigateToRecent: (Int, Bundle) -> Unit,
) = RecentDocumentsSection(
  items.orEmpty().map { RecentDocumentCenter(it.rootIdAsString, it.name) }, type, onNavigateToRecent)

/** The add button, shown when some entries have no document centre yet. */
@Composable
fun OverviewListContent(items: List<MeltaTorOverviewItem>, onNavigate: () -> Unit) =
  OverviewListContent(items, onNavigate, 0)()

/** The search bar and the filtered list. */
@Composable
fun OverviewContent(
  searchInput: MutableState<String>,
  searchPlaceholder: String,
  items: List<MibeRioMeltaTor>,
  filteredItems: List<MibeRioMeltaTor>,
  keyboardController: SoftwareKeyboardController?,
  onNavigate: (Int, Bundle?) -> Unit,
) = OverviewContent(searchInput, searchPlaceholder, 0, items, filteredItems, keyboardController, onNavigate)(PaddingValues())

/** ItemCard with the click argument named as the list items name it. */
@Composable
fun <T> ItemCard(item: T, text: String, modifier: Modifier = Modifier, onClick: (T) -> Unit) =
  app.ui.ItemCard(item, text, modifier, onClick)
