package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads GetNode's meltaTor payload; a missing node stays null.
 */
object GetNodeMeltaTorReader : (ResponseReader) -> GetNodeQuery.MeltaTor {
  override fun invoke(reader: ResponseReader) = GetNodeQuery.MeltaTor(
    __typename = reader.readString(GetNodeQuery.MeltaTor.RESPONSE_FIELDS[0])!!,
    node = reader.readObject(GetNodeQuery.MeltaTor.RESPONSE_FIELDS[1], GetNodeNodeReader)
  )
}
