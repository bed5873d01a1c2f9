package app.meltator.remote

import no.miberio.meltator.model.CreateRootResult
import no.miberio.meltator.model.GetMachinesResult
import no.miberio.meltator.model.GetProjectResult
import no.miberio.meltator.model.MeltaTorOverviewItem
import no.miberio.meltator.model.MibeRioMeltaTor
import no.miberio.meltator.networking.GraphQLResult

/**
 * The document centres of the overview: listing them, the projects and machines they may belong
 * to, and creating new ones.
 */
interface MeltaTorOverviewRepository {
    suspend fun getMachines(): GraphQLResult<GetMachinesResult?>
    suspend fun getProjects(): GraphQLResult<GetProjectResult?>
    suspend fun getDocumentCenters(): GraphQLResult<List<MibeRioMeltaTor>?>
    suspend fun fetchDocumentCenters() = getDocumentCenters()
    suspend fun createMeltaTor(item: MeltaTorOverviewItem): GraphQLResult<CreateRootResult?>
    suspend fun createCompanyMeltaTor(): GraphQLResult<CreateRootResult?>
}
