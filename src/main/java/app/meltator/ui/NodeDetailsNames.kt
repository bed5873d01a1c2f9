package app.meltator.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import no.miberio.meltator.model.File

/** A file's details: name, type, size and created date. */
@Composable
fun FileDetails(selected: File, name: String?, context: Context, modifier: Modifier) =
    showFileDetails(selected, name, context, modifier)

/** The node's icon at the given size in dp, with the public badge when the node is public. */
@Composable
fun nodeIcon(icon: Int, size: Int, isPublic: Boolean) =
    meltator.ui.nodeIcon(icon, size.dp, showBadge = isPublic)

/** A view model from the given store and factory, created on first use. */
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: () -> ViewModelProvider.Factory
): Lazy<VM> = createViewModelLazy(viewModelClass, storeProducer, { defaultViewModelCreationExtras }, factoryProducer)
