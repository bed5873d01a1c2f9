/*
 * Fetches document centers, mirrors the result in loading and error flags, and on success records
 * the center matching the given id string.
 */
package app.meltator.jobs

import java.util.UUID
import no.miberio.meltator.networking.GraphQLResult
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

class SetRecentlyVisitedMeltaTorTask(
    private val viewModel: MeltaTorOverviewViewModel,
    private val meltaTorId: String
) {
    suspend fun run() {
        when (val result = viewModel.repository.fetchDocumentCenters()) {
            is GraphQLResult.Error -> {
                // An error clears loading and raises errorState; nothing is recorded.
                viewModel.errorState.value = true
                viewModel.setLoading(false)
            }
            GraphQLResult.Loading -> {
                // A Loading result turns loading on and clears errors; nothing is recorded on this
                // pass.
                viewModel.setLoading(true)
                viewModel.errorState.value = false
            }
            is GraphQLResult.Success -> {
                viewModel.setLoading(false)
                viewModel.errorState.value = false
                // UUID.fromString throws on a malformed id; no matching center (one the user may
                // not see) and null data just skip recordRecentlyVisited.
                val center = result.data?.firstOrNull { it.meltaTorId == UUID.fromString(meltaTorId)}
                center?.let {
                    // Only the first match is recorded, using the center's own id, name and type.
                    viewModel.recordRecentlyVisited(it.meltaTorId.toString(), it.name, meltaTorType = it.type)
                }
            }
        }
    }
}
