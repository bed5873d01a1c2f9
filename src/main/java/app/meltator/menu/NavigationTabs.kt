/*
 * Provides a composable that draws a section titled with the company tab string and no left
 * header.
 */
package app.meltator.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.SectionView
import no.miberio.meltator.R

object NavigationTabs {
    val tabsContent = @Composable {
        val title = stringResource(id = R.string.navigation_bottom_tabs_company)
        SectionView.renderSection(title = title, leftHeader = null)
    }
}
