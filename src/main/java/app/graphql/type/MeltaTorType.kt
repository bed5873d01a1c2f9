/*
 * Document-center kinds, each tied to the exact string the server sends.
 */
package app.graphql.type

import com.apollographql.apollo.api.EnumValue

/** Document-center type. */
enum class MeltaTorType(override val rawValue: String) : EnumValue {
  PROJECT("Project"),
  MACHINE("Machine"),
  COMPANY("Company"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The match on rawValue is exact and case-sensitive, so "project" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MeltaTorType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
