/*
 * Lays out the search tab as a full-size column on the "whiteish" background. A section header
 * titled from the search tab string comes first, then SearchViewLayout, which receives the same
 * view model and NavController.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.SectionView
import no.miberio.meltator.R
import no.miberio.meltator.viewmodel.SearchViewModel
import androidx.navigation.NavController

@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    navController: NavController
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.whiteish)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Emitting the header before SearchViewLayout, with Arrangement.Top, keeps the title
        // pinned above the search content.
        SectionView.renderSection(
            title = stringResource(id = R.string.navigation_bottom_tabs_search)
        )
        SearchViewLayout(
            viewModel = viewModel,
            navController = navController
        )
    }
}
