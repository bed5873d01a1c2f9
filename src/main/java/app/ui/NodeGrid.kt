/*
 * Lays out nodes in a grid of three equal-width columns, filled row by row. Each cell is a NodeRow
 * that sends content taps to navigateToNode and option taps to onNodeClick.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import meltator.ui.NodeRow
import no.miberio.meltator.model.MeltaTorNode

@Composable
fun renderNodeGrid(
    nodes: List<MeltaTorNode>,
    onNodeClick: ((MeltaTorNode) -> Unit)? = null,
    navigateToNode: (MeltaTorNode) -> Unit
) {
    val columns = 3
    // Rounds up: 7 nodes give (7 + 2) / 3 = 3 rows, and an empty list gives 0 rows and draws
    // nothing.
    val rows = (nodes.size + columns - 1) / columns

    Column {
        for (rowIndex in 0 until rows) {
            Row {
                for (columnIndex in 0 until columns) {
                    // Row-major order: row 1, column 2 maps to node 5.
                    val cellIndex = rowIndex * columns + columnIndex

                    if (cellIndex < nodes.size) {
                        // Equal weights give each cell a third of the row, and
                        // propagateMinConstraints passes that width down as the NodeRow's minimum.
                        Box(modifier = Modifier.weight(1f), propagateMinConstraints = true) {
                            NodeRow(
                                node = nodes[cellIndex],
                                onContentClick = navigateToNode,
                                onOptionsClick = onNodeClick,
                                visible = false
                            )
                        }
                    } else {
                        // Fills the empty cells of the last row
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
