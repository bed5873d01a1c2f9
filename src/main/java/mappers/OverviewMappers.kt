/*
 * Maps GraphQL query results for the overview screens onto model objects, copying the paging
 * fields and converting each item.
 */
package mappers

import app.graphql.GetDocumentCentersQuery
import app.graphql.GetMachinesQuery
import centertypes.toMeltaTorType
import no.miberio.meltator.model.GetMachinesResult
import no.miberio.meltator.model.Machine
import no.miberio.meltator.model.MibeRioMeltaTor

/** A machine's meltaTorId is its document centre, null while it has none. */
fun GetMachinesQuery.Machines.toMachines(): GetMachinesResult =
    GetMachinesResult(totalCount, first, last, items.map { Machine(it.id, it.meltaTorId, it.name) })

fun GetDocumentCentersQuery.MeltaTorData.toDocumentCenters(): List<MibeRioMeltaTor> =
    documentCenters.map {
        // The GraphQL centre type goes through toMeltaTorType, so any value other than project,
        // machine or company becomes Unknown.
        MibeRioMeltaTor(it.meltaTorId, it.name, it.projectId, it.machineId, toMeltaTorType(it.type), it.active)
    }
