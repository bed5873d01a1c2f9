package app.graphql

import c4.l_2
import c4.m_2
import c4.n_2
import c4.p_2
import c4.r_2
import e4.f_2
import e4.k_2
import java.util.UUID
import o9.h_2

/**
 * Query for a document-center node's delete status; equality and hashing follow nodeId alone, as
 * it is the only constructor property.
 */
data class DeleteStatusQuery(
  val nodeId: UUID
) : n_2<DeleteStatusQuery.Data, DeleteStatusQuery.Data, l_2.b_2> {
  override fun d(): String = QUERY_DOCUMENT

  override fun a(): m_2 = OPERATION_NAME

  @Transient
  val variables: l_2.b_2 = object : l_2.b_2() {
    override fun b(): f_2 = VariablesMarshaller(this@DeleteStatusQuery)

    override fun c(): Map<String, Any?> {
      // A LinkedHashMap keeps variables in insertion order, so the map always lists nodeId first.
      val map = LinkedHashMap<String, Any?>()
      map["nodeId"] = nodeId
      
      return map
    }
  }

  /**
   * Fixed hash sent in place of the document when queries are persisted; it must change whenever
   * QUERY_DOCUMENT changes.
   */
  override fun b(): String = "ef684109f56f15df7219384888ffe3236d33c9eaf2eb7d79df34b9a531296390"

  override fun e(): l_2.b_2 = variables

  override fun f(persistQueries: Boolean, includeDocument: Boolean, scalarTypeAdapters: r_2): h_2 = j6.u0_2.a0(this, persistQueries, includeDocument, scalarTypeAdapters)

  override fun g(data: DeleteStatusQuery.Data?): DeleteStatusQuery.Data? = data

  override fun c(): k_2<DeleteStatusQuery.Data> = DeleteStatusResponseFetcher()

  companion object {
    // Field names and nesting here must match the FIELDS arrays below, which the mappers read by
    // index.
    val QUERY_DOCUMENT: String = d6.e.Q("query deleteStatus(\$nodeId: UUID!) {\n" +
        "  meltaTor {\n" +
        "    __typename\n" +
        "    deleteStatus(nodeId: \$nodeId) {\n" +
        "      __typename\n" +
        "      filesToDelete\n" +
        "      accessToDelete\n" +
        "    }\n" +
        "  }\n" +
        "}")

    val OPERATION_NAME: m_2 = object : m_2 {
      override fun a(): String = "deleteStatus"
    }
  }

  data class DeleteStatus(
    val __typename: String,
    val filesToDelete: Int,
    val accessToDelete: Boolean
  ) {
    companion object {
      /**
       * Order matters: the mapper reads index 0 as typename, 1 as the count, 2 as the flag.
       */
      val FIELDS = arrayOf<p_2>(p_2(p_2.e.STRING, "__typename", "__typename",
    emptyMap(), false, emptyList()),p_2(p_2.e.INT, "filesToDelete", "filesToDelete", emptyMap(), false, emptyList()),p_2(p_2.e.BOOLEAN, "accessToDelete", "accessToDelete", emptyMap(), false, emptyList()))
    }
  }

  data class MeltaTor(
    val __typename: String,
    val deleteStatus: DeleteStatusQuery.DeleteStatus?
  ) {
    companion object {
      // deleteStatus takes the query's nodeId variable as its argument
      val FIELDS = arrayOf<p_2>(p_2(p_2.e.STRING, "__typename", "__typename",
    emptyMap(), false, emptyList()),p_2(p_2.e.OBJECT, "deleteStatus", "deleteStatus", mapOf("nodeId" to mapOf("kind" to "Variable", "variableName" to "nodeId")), true, emptyList()))
    }
  }

  data class Data(
    val meltaTor: DeleteStatusQuery.MeltaTor?
  ) : l_2.a_2 {
    companion object {
      val FIELDS = arrayOf<p_2>(p_2(p_2.e.OBJECT, "meltaTor", "meltaTor",
    emptyMap(), true, emptyList()))
    }
  }
}
