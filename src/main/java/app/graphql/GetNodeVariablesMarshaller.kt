/*
 * Writes the query's single nodeId variable as a UUID custom scalar, converted through the adapter
 * registered for that type.
 */
package app.graphql

import app.graphql.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class GetNodeVariablesMarshaller(
  private val query: GetNodeQuery
) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("nodeId", CustomType.UUID, query.nodeId)
  }
}
