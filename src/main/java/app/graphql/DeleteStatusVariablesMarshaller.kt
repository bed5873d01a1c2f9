/*
 * Writes DeleteStatusQuery's variables; the key nodeId must match the query's variable name, and
 * the value goes through the UUID custom scalar.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import app.graphql.type.CustomType

class DeleteStatusVariablesMarshaller(
  val query: DeleteStatusQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("nodeId", CustomType.UUID, query.nodeId)
  }
}
