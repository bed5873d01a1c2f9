package app.meltator.overview.projects

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.model.MibeRioMeltaTor

/** The projects list under the names ProjectOverviewFragment gives its arguments. */
@Composable
fun DocumentSearch(
    recentProjects: List<MibeRioMeltaTor>,
    projects: List<MeltaTorOverviewItem>,
    categoryName: String,
    createAction: () -> Unit,
    searchPlaceholder: String,
    showHeaderBody: Boolean,
    onItemClick: (Int, Bundle?) -> Unit,
) = app.meltator.overview.DocumentSearch(recentProjects, projects, categoryName, createAction, searchPlaceholder, showHeaderBody, onItemClick)

