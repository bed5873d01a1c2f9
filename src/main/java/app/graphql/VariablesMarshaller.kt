package app.graphql

import e4.f_2
import e4.g_2
import types.CustomType

class VariablesMarshaller(
  val query: DeleteStatusQuery
) : f_2 {
  /**
   * Writes nodeId with the UUID custom scalar type so the scalar adapters serialize it.
   */
  override fun a(writer: g_2) {
    writer.a("nodeId", CustomType.UUID, query.nodeId)
  }
}
