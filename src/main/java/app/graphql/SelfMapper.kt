package app.graphql

import e4.m_2
import types.Role

internal object SelfMapper : Function1<m_2, CheckTokenQuery.Self> {
  /**
   * A role string not matching any Role becomes Role.UNKNOWN__; every other field is required and
   * throws when null.
   */
  override fun invoke(reader: m_2): CheckTokenQuery.Self {
    return CheckTokenQuery.Self(reader.c(CheckTokenQuery.Self.FIELDS[0])!!,
        reader.c(CheckTokenQuery.Self.FIELDS[1])!!, reader.c(CheckTokenQuery.Self.FIELDS[2])!!,
        reader.c(CheckTokenQuery.Self.FIELDS[3])!!.let { rawRole ->
          Role.values().firstOrNull { it.rawValue == rawRole } ?: Role.UNKNOWN__ },
        reader.c(CheckTokenQuery.Self.FIELDS[4])!!,
        reader.d(CheckTokenQuery.Self.FIELDS[5], FeaturesMapper)!!)
  }
}
