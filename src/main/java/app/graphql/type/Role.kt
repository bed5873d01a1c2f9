/*
 * User roles, each keyed by its server string.
 */
package app.graphql.type

import com.apollographql.apollo.api.EnumValue

/** Role of the signed-in user (CheckToken self.role). */
enum class Role(override val rawValue: String) : EnumValue {
  USER("User"),
  GUEST("Guest"),
  FOREMAN("Foreman"),
  PROJECTADMINISTRATOR("ProjectAdministrator"),
  ADMINISTRATOR("Administrator"),
  /**
   * The raw value "EmployeeWithOutAccess" differs in case from the constant name.
   */
  EMPLOYEEWITHOUTACCESS("EmployeeWithOutAccess"),
  SUPER("Super"),
  SUBCONTRACTOR("SubContractor"),
  SYSTEM("System"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The lookup compares rawValue, not name, so "ADMINISTRATOR" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Role = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
