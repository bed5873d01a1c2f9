/*
 * Draws a divider, then one RecentItem for each recent document centre, in list order. Tapping an
 * item opens the meltaTor destination with the item's id and name. An empty list still draws the
 * divider.
 */
package app.meltator.overview

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import components.RecentItem
import history.RecentDocumentCenter
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorType

@Composable
fun RecentDocumentsSection(
  recent: List<RecentDocumentCenter>,
  type: MeltaTorType,
  onNavigateToRecent: (Int, Bundle) -> (Unit),
) {
  Divider(
    modifier = Modifier.padding(12.dp, 0.dp)
  )

  Column(Modifier) {
    recent.forEach { item ->
      val label = item.name
      RecentItem(
        item,
        label,
        Modifier
          .padding(6.dp)
          .wrapContentHeight(),
        onClick = {
          onNavigateToRecent(
            R.id.meltaTor,
            bundleOf(
              "meltaTorRootId" to item.meltaTorId,
              "name" to item.name,
              "type" to type
            )
          )
        }
      )
    }
  }
}
