/*
 * Fixed set of roles; UNKOWN is the role User falls back to.
 */
package no.miberio.meltator.model

enum class MibeRioRole {
    User,
    Guest,
    Foreman,
    ProjectAdministrator,
    Administrator,
    EmployeeWithOutAccess,
    Super,
    SubContractor,
    System,
    UNKOWN
}
