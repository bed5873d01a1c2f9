/*
 * Builds the Compose search screens: an entry screen with an icon, a search field and a submit
 * button, and a results screen that lists each result with its nodes. Both screens keep the typed
 * text in a remembered MutableState. They call viewModel.search only when that text is longer than
 * two characters, clearing focus first. The entry screen then navigates to the result list. The
 * results screen reads searchResults and resultsView from the view model to choose between a blank
 * area, an empty-state message and a lazy list. Clearing the field resets both the local text and
 * the view model's term through updateSearchTerm.
 */
package app.search.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.res.painterResource
import app.ui.InfoText
import no.miberio.meltator.model.SearchResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.ui.ButtonStyle
import app.ui.StyledButton
import app.ui.renderSection
import app.ui.showSearchBar
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.SearchViewModel

@Composable
fun DisplaySearchResultLayout(
    input: String,
    viewModel: SearchViewModel,
    navigateToNode: (MeltaTorNode) -> Unit,
    navController: NavController
) {
    // remember has no keys, so input only seeds the text on first composition; a later change to
    // input does not overwrite what the user typed.
    val searchText = remember { mutableStateOf(input) }

    // A null value means there is nothing to show yet, which leaves the area under the search bar
    // blank.
    val results = viewModel.searchResults.value

    // Captured here so the search click can drop focus and hide the keyboard before searching.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.whiteish)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        renderSection(stringResource(R.string.navigation_bottom_tabs_search))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp)
        ) {
            showSearchBar(
                searchText = searchText,
                searchPlaceholderTitle = stringResource(R.string.view_folder_search_for_files_folders),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp, bottom = 10.dp),
                onClearClick = {
                    searchText.value = ""
                    viewModel.updateSearchTerm("")
                },
                onSearchClick = {
                    if (searchText.value.count() > 2) {
                        // Only queries of three or more characters search: "ab" has count 2 and
                        // does nothing, while "abc" clears focus and calls search.
                        focusManager.clearFocus()
                        viewModel.search(searchText.value)
                    }
                }
            )
            // Nothing is drawn while resultsView is Loading or results is null. An empty list
            // shows the empty state; any other list shows the results.
            if (viewModel.resultsView.value != GraphQLResult.Loading && results != null) {
                if (results.isEmpty()) {
                    SearchBarEmptyState()
                } else {
                    SearchResultList(results, navigateToNode, viewModel, Modifier.fillMaxSize(), navController)
                }
            }
        }
    }
}

@Composable
fun SearchBar(
    iconHeight: Float,
    query: MutableState<String>,
    onClick: () -> Unit,
    onSearch: () -> Unit
) {
    // 50f gives a 50 dp tall icon.
    SearchIcon(
        modifier = Modifier
            .fillMaxWidth()
            .height(iconHeight.dp)
    )
    // The clear lambda is remembered with onClick as key, so the same instance is passed until
    // onClick changes.
    showSearchBar(
        searchText = query,
        searchPlaceholderTitle = stringResource(R.string.view_folder_search_for_files_folders),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp),
        onClearClick = remember(onClick) { { onClick() } },
        onSearchClick = onSearch,
    )
    // The submit button only shows once the query is long enough to search
    AnimatedVisibility(
        visible = query.value.length > 2,
        enter = slideInHorizontally(animationSpec = tween(300))
    ) {
        // The button calls the same onSearch as the field's search action, so the caller's length
        // check covers both ways of submitting.
        StyledButton(
            stringResource(R.string.navigation_bottom_tabs_search),
            ButtonStyle.Submit,
            Modifier
                .width(108.dp)
                .padding(top = 18.dp),
            remember(onSearch) { { onSearch() } }
        )
    }
}

@Composable
fun SearchViewLayout(
    viewModel: SearchViewModel,
    navController: NavController
) {

    // Starts empty each time this screen enters composition.
    val searchText = remember { mutableStateOf("") }

    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onClick resets both the local text and the view model's term, so the two stay in step
        // after clearing.
        SearchBar(iconHeight = 50f,
            query = searchText,
            onClick = {
                searchText.value = ""
                viewModel.updateSearchTerm("")
            },
            onSearch = {
                if (searchText.value.count() > 2) {
                    focusManager.clearFocus()
                    viewModel.search(searchText.value)
                    // Navigation happens only after a search has been started.
                    // ActionOnlyNavDirections carries no arguments, so the query is not passed to
                    // the next screen.
                    navController.navigate(ActionOnlyNavDirections(R.id.action_searchFragment_to_searchResultListFragment))
                }
            })
    }
}

/** Shown when a search found nothing. */
@Composable
fun SearchBarEmptyState() {
    InfoText(stringResource(R.string.view_folder_no_content))
}

/** The search results: each one's [SearchResultItem] (its centre and folder), then its matching nodes. */
@Composable
fun SearchResultList(
    results: List<SearchResult>,
    navigateToNode: (MeltaTorNode) -> Unit,
    viewModel: SearchViewModel,
    modifier: Modifier = Modifier,
    navController: NavController
) {
    // Each result becomes one lazy item holding a header and a node grid. Only items near the
    // viewport are composed.
    LazyColumn(modifier = modifier) {
        items(results) { result ->
            Column {
                SearchResultItem(result, viewModel, navController)
                // Node taps go back to the caller through navigateToNode rather than through
                // navController.
                app.ui.renderNodeGrid(result.nodes, navigateToNode = navigateToNode)
            }
        }
    }
}

/** The picture above the search field. */
@Composable
fun SearchIcon(modifier: Modifier = Modifier) {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(painter = painterResource(R.drawable.ic_search), contentDescription = null, modifier = modifier)
}

/** The search term setter under the name these screens call it by. */
fun SearchViewModel.updateSearchTerm(searchTerm: String) = setSearchTerm(searchTerm)
