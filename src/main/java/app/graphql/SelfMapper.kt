/*
 * Builds CheckTokenQuery.Self from a reader by reading Self.FIELDS in constructor order. Each
 * field is required, so a null value throws at !!.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.type.Role

internal object SelfMapper : Function1<ResponseReader, CheckTokenQuery.Self> {
  override fun invoke(reader: ResponseReader): CheckTokenQuery.Self {
    // The raw role string is matched against each Role.rawValue, and an unmatched value becomes
    // Role.UNKNOWN__.
    return CheckTokenQuery.Self(reader.readString(CheckTokenQuery.Self.FIELDS[0])!!,
        reader.readString(CheckTokenQuery.Self.FIELDS[1])!!, reader.readString(CheckTokenQuery.Self.FIELDS[2])!!,
        reader.readString(CheckTokenQuery.Self.FIELDS[3])!!.let { rawRole ->
          Role.values().firstOrNull { it.rawValue == rawRole } ?: Role.UNKNOWN__ },
        reader.readString(CheckTokenQuery.Self.FIELDS[4])!!,
        reader.readObject(CheckTokenQuery.Self.FIELDS[5], CheckTokenFeaturesAdapter)!!)
  }
}
