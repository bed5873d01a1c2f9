package app.meltator.ui.details

import android.content.Context
import androidx.compose.runtime.Composable
import no.miberio.meltator.model.MeltaTorNode

/** The details sheet under the argument names DocumentFragment gives it. */
@Composable
fun NodeDetailsSheet(node: MeltaTorNode, name: String?, onDismissRequest: () -> Unit, context: Context) =
    app.meltator.ui.NodeDetailsSheet(node, name, onDismissRequest, context)
