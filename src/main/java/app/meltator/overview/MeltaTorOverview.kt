/*
 * Builds a shadowed, rounded white card for one category of documents. It starts with a clickable
 * header row holding an icon, the title and an arrow. When recent items exist, a "recent" label
 * and RecentDocumentsSection follow the header. Header clicks call onNavigate with no arguments,
 * while navigation from the recent items goes through onNavigateToRecent with a destination id and
 * a Bundle.
 */
package app.meltator.overview

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.arrowIcon
import app.graphql.RootIdMessage
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorType

@Composable
fun MeltaTorOverview(headerText: String, @DrawableRes iconRes: Int, items: List<RootIdMessage>?, type: MeltaTorType, onNavigateToRecent: (Int, Bundle?) -> Unit, onNavigate: () -> Unit) {
    // The shadow comes before the background, and both use the same 5 dp rounded shape, so the
    // white fill and its shadow share the rounded corners.
    Column(
        modifier = Modifier
            .shadow(10.dp, RoundedCornerShape(5.dp))
            .background(colorResource(id = R.color.white), RoundedCornerShape(5.dp))
    ) {
        // The caller's 50 dp height sits ahead of ActionHeader's own 35 dp height. In Compose the
        // outer size constraint wins, so this header is 50 dp tall.
        ActionHeader(
            text = headerText,
            modifier = Modifier
                .height(50.dp),
            leadingIcon = {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = R.color.almostblack)
                )
            },
            onClick = { onNavigate() }
        )

        // For a null or empty list only the header is drawn, because the recent label and section
        // need at least one item.
        if (items.isNullOrEmpty().not()) {
            RecentDocumentsLink()

            RecentDocumentsSection(items = items, type = type, onNavigateToRecent = { id, args -> onNavigateToRecent(id, args) })
        }
    }
}

@Composable
fun ActionHeader(text: String, modifier: Modifier = Modifier, leadingIcon: @Composable (() -> Unit)? = null, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row, including its 12 dp side padding, responds
    // to taps.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .height(35.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon?.invoke()

        // Titles are capped at 250 dp and one line and end in an ellipsis when longer, so the
        // arrow keeps its place.
        Text(text = text, modifier = Modifier.widthIn(max = 250.dp), overflow = TextOverflow.Ellipsis, maxLines = 1)
        // The weighted spacer takes the leftover width and pushes the arrow to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        arrowIcon(color = colorResource(id = R.color.almostblack))
    }
}

@Composable
fun RecentDocumentsLink() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_recent),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = colorResource(id = R.color.grayest)
        )

        // The 6 dp start padding separates the label from the 12 dp icon before it.
        Text(stringResource(R.string.view_documents_recent), color = colorResource(id = R.color.grayest), modifier = Modifier.padding(start = 6.dp), fontSize = 12.sp)
    }
}
