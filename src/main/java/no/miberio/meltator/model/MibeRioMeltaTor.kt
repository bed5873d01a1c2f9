/*
 * Immutable value holding a MeltaTor's id, name, type, active flag, and nullable project and
 * machine ids.
 */
package no.miberio.meltator.model

import java.util.UUID

data class MibeRioMeltaTor(
    val meltaTorId: UUID,
    val name: String,
    val projectId: String?,
    val machineId: String?,
    val type: MeltaTorType,
    val active: Boolean
)
