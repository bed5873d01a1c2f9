/*
 * Maps the server's object-type string to a constant.
 */
package app.graphql.type

import com.apollographql.apollo.api.EnumValue

/** Type of a MeltaTorObject node. */
enum class ObjectType(override val rawValue: String) : EnumValue {
  HANDBOOK("Handbook"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised strings such as "handbook" fall back to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ObjectType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
