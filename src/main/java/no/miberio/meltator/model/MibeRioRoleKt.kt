/*
 * Maps each MibeRioRole to the Android string resource used to label it.
 */
@file:JvmName("MibeRioRoleKt")

package no.miberio.meltator.model

import no.miberio.meltator.R

fun MibeRioRole.toStringResourceId(): Int {
    // The when has no else branch, so adding a role constant will not compile until it gets a
    // mapping here.
    return when (this) {
        MibeRioRole.User -> R.string.common_role_user
        MibeRioRole.Guest -> R.string.common_role_guest
        MibeRioRole.Foreman -> R.string.common_role_foreman
        MibeRioRole.ProjectAdministrator -> R.string.common_role_project_admin
        MibeRioRole.Administrator -> R.string.common_role_admin
        MibeRioRole.EmployeeWithOutAccess -> R.string.common_role_employee_without_access
        MibeRioRole.Super -> R.string.common_role_super
        MibeRioRole.SubContractor -> R.string.common_role_sub_contractor
        MibeRioRole.System -> R.string.common_role_system
        // UNKOWN, the default role in User, maps to the unknown-role string.
        MibeRioRole.UNKOWN -> R.string.common_role_unknown
    }
}
