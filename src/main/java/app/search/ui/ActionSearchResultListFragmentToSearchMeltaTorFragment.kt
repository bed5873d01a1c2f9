/*
 * Describes the navigation action from the search result list to the MeltaTor screen as a data
 * class whose fields are the destination's arguments. The Bundle is rebuilt on each read of
 * arguments, with the action id taken from the generated R resources.
 */
package app.search.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import no.miberio.meltator.R
import no.miberio.meltator.model.MeltaTorType

data class ActionSearchResultListFragmentToSearchMeltaTorFragment(
    val meltaTorRootId: String? = null,
    val folderId: String? = null,
    val name: String? = null,
    val isFileDeepLink: Boolean = false,
    val nodeId: String? = null,
    val fromSearch: Boolean = false,
    val type: MeltaTorType = MeltaTorType.Unknown
) : NavDirections {
    override val actionId: Int = R.id.action_searchResultListFragment_to_searchMeltaTorFragment

    /**
     * Null strings are stored as null under their keys. The type is stored as Parcelable when
     * MeltaTorType implements it, otherwise as Serializable, and otherwise the "type" key is left
     * out.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("meltaTorRootId", this.meltaTorRootId)
            result.putString("folderId", this.folderId)
            result.putString("name", this.name)
            result.putBoolean("isFileDeepLink", this.isFileDeepLink)
            result.putString("nodeId", this.nodeId)
            result.putBoolean("fromSearch", this.fromSearch)
            if (Parcelable::class.java.isAssignableFrom(MeltaTorType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MeltaTorType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            }
            return result
        }
}
