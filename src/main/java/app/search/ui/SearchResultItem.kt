/*
 * Renders one search result as a fixed-height rounded row, showing a text label and an arrow icon
 * at opposite ends. Tapping the row hands the result and the NavController to
 * SearchViewModel.navigateToMeltaTor, which does the navigation.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.arrowIcon
import no.miberio.meltator.R
import no.miberio.meltator.model.SearchResult
import no.miberio.meltator.viewmodel.SearchViewModel
import androidx.navigation.NavController

@Composable
fun SearchResultItem(
    searchResult: SearchResult,
    viewModel: SearchViewModel,
    navController: NavController
) {
    // The label joins the MeltaTor name with the name of the last path element. For example, a
    // name "Reports" with path ending in "Q3" gives "Reports   ...   Q3", and an empty path gives
    // just "Reports".
    val name = if (searchResult.path.isNotEmpty()) {
        searchResult.meltaTor.name + "   ...   " + searchResult.path.last().name
    } else {
        searchResult.meltaTor.name
    }

    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp, vertical = 12.dp)
        .height(32.dp)
        .background(
            colorResource(id = R.color.grayest),
            RoundedCornerShape(4.dp)
        )
        .clickable {
            viewModel.navigateToMeltaTor(searchResult, navController)
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            modifier = Modifier
                .padding(vertical = 7.dp)
                .padding(start = 12.dp),
            color = colorResource(id = R.color.white),
            fontSize = 13.sp,
            fontWeight = FontWeight(400),
            maxLines = 1
        )
        // The tint is passed as the white color's packed value converted to Long, not as a Compose
        // Color.
        arrowIcon(modifier = Modifier.padding(end = 16.dp), tint = colorResource(id = R.color.white).value.toLong())

    }

}
