/*
 * Turns a list-item click into navigation to R.id.meltaTor, passing a Bundle with the item's id as
 * a string, its name and its type.
 */
package app.meltator.overview

import android.os.Bundle
import androidx.core.os.bundleOf
import no.miberio.meltator.R
import no.miberio.meltator.model.MibeRioMeltaTor

/**
 * Handles the click-action for a document center list item.
 */
class MeltaTorClickHandler(private val onNavigate: (Int, Bundle?) -> Unit, private val center: MibeRioMeltaTor) : (MibeRioMeltaTor) -> Unit {

    /**
     * The argument is not read, so the Bundle always comes from the center given at construction.
     */
    override fun invoke(it: MibeRioMeltaTor) {
        onNavigate(
            R.id.meltaTor,
            bundleOf(
                "meltaTorRootId" to center.meltaTorId.toString(),
                "name" to center.name,
                "type" to center.type
            )
        )
    }
}
