/*
 * Builds a Compose details sheet for a node: a header with a close button, a round icon, a divider
 * and a scrollable list of fields. NodeDetailsSheet picks the field set by node type. Folders and
 * handbooks go to NodeDetailFields, which works out a display name and a type label. Files go to
 * FileDetails along with the context. The name and type rows both render through TitleText, using
 * a single modifier that the sheet builds once and passes down.
 */
package app.meltator.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorNode
import no.miberio.meltator.model.File
import no.miberio.meltator.model.Folder
import no.miberio.meltator.model.Handbook
import app.ui.CloseButton
import app.ui.TitleText
import app.ui.showHeaderBody
import meltator.ui.nodeIcon

@Composable
fun NodeDetailFields(node: MeltaTorNode, defaultName: String?, modifier: Modifier) {
    val fallbackName = defaultName
    // The type label is the file's extension, or the generic file string when the extension is
    // null. Folders get the folder string, and any other node type falls through to the handbook
    // string.
    val fileExtLabel = when (node) {
        is File -> node.extension ?: stringResource(R.string.common_file)
        is Folder -> stringResource(R.string.common_folder)
        else -> stringResource(R.string.common_handbook)
    }
    val name = node.name
    // A name that is empty or only whitespace is replaced by defaultName. That value may itself be
    // null, in which case NodeNameField shows an empty string.
    val nodeName = if (name.isBlank()) fallbackName else name
    NodeNameField(nodeName, modifier)
    NodeTypeField(fileExtLabel, modifier)
}

@Composable
fun NodeDetailsSheet(node: MeltaTorNode, defaultName: String?, onClose: () -> Unit, context: Context) {
    // Every field row shares this modifier, so each one is inset by 16dp vertically and 30dp
    // horizontally.
    val detailsModifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp)
        .padding(horizontal = 30.dp)
    showHeaderBody(
        stringResource(R.string.common_details),
        content = {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.white))
                    .fillMaxSize()
                    // no-op click handler intercepts touches on the sheet
                    .clickable(onClick = NoOpCallback),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .padding(top = 12.dp, end = 12.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CloseButton(onClose)
                }
                NodeIconBox(node, modifier = Modifier.padding(vertical = 11.dp))
                Divider()
                // weight(1f, fill = false) caps this column at the height left over after the
                // header, icon and divider, without stretching it when the fields are short. Long
                // field lists scroll while the icon stays in view, and the no-op click also
                // consumes taps here.
                Column(
                    modifier =
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(1f, fill = false)
                            .clickable(onClick = NoOpAction)
                ) {
                    // This is a statement when, so a node that is none of Folder, Handbook or File
                    // renders no fields.
                    when (node) {
                        is Folder, is Handbook -> NodeDetailFields(
                            node = node,
                            defaultName = defaultName,
                            modifier = detailsModifier
                        )
                        is File -> FileDetails(
                            node,
                            defaultName,
                            context,
                            detailsModifier
                        )
                    }
                }
            }
        }
    )
}

@Composable
fun NodeIconBox(node: MeltaTorNode, modifier: Modifier = Modifier) {
    // Draws a 106dp gray circle with the node's icon centred at size 63, passing along whether the
    // node is public.
    Box(
        modifier =
            modifier
                .width(106.dp)
                .height(106.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.gray)),
        contentAlignment = Alignment.Center
    ) {
        nodeIcon(
            icon = node.iconResourceId,
            size = 63,
            isPublic = node.isPublic
        )
    }
}

@Composable
fun NodeNameField(name: String?, modifier: Modifier) {
    // A null name is shown as an empty string, so the row still appears with just its label.
    TitleText(
        stringResource(R.string.view_node_details_name),
        text = name ?: "",
        modifier = modifier
    )
}

@Composable
fun NodeTypeField(name: String, modifier: Modifier) {
    TitleText(
        stringResource(R.string.view_node_details_type),
        text = name,
        modifier = modifier
    )
}
