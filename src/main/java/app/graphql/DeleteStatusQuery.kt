/*
 * Defines a GraphQL query, keyed by one node UUID, that asks meltaTor.deleteStatus for a
 * filesToDelete count and an accessToDelete flag. nodeId reaches the request in two ways: through
 * the variables' valueMap and through a marshaller used when the body is written. Responses are
 * mapped into Data, then MeltaTor, then DeleteStatus, and both outer levels are nullable. Because
 * this is a data class over nodeId, two queries for the same node compare equal.
 */
package app.graphql

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import java.util.UUID
import okio.ByteString

data class DeleteStatusQuery(
  val nodeId: UUID
) : Query<DeleteStatusQuery.Data, DeleteStatusQuery.Data, Operation.Variables>, OperationDefaults<DeleteStatusQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = DeleteStatusVariablesMarshaller(this@DeleteStatusQuery)

    override fun valueMap(): Map<String, Any?> {
      val map = LinkedHashMap<String, Any?>()
      // The map holds the UUID object itself under the key "nodeId", the same name declared in the
      // document.
      map["nodeId"] = nodeId
      
      return map
    }
  }

  override fun operationId(): String = "ef684109f56f15df7219384888ffe3236d33c9eaf2eb7d79df34b9a531296390"

  /**
   * Returns the one cached variables object rather than building a new one on each call.
   */
  override fun variables(): Operation.Variables = variables

  override fun composeRequestBody(persistQueries: Boolean, includeDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, persistQueries, includeDocument, scalarTypeAdapters)

  override fun wrapData(data: DeleteStatusQuery.Data?): DeleteStatusQuery.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<DeleteStatusQuery.Data> = DeleteStatusDataMapper()

  companion object {
    // The \$ escapes stop Kotlin from interpolating, so the document keeps the literal $nodeId
    // variable, declared as a non-null UUID.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query deleteStatus(\$nodeId: UUID!) {\n" +
        "  meltaTor {\n" +
        "    __typename\n" +
        "    deleteStatus(nodeId: \$nodeId) {\n" +
        "      __typename\n" +
        "      filesToDelete\n" +
        "      accessToDelete\n" +
        "    }\n" +
        "  }\n" +
        "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "deleteStatus"
    }
  }

  data class DeleteStatus(
    val __typename: String,
    val filesToDelete: Int,
    val accessToDelete: Boolean
  ) {
    companion object {
      /**
       * All three entries are non-null. DeleteStatusMapper reads them by index 0 to 2 and forces
       * each with !!, so this order must stay in step with that mapper.
       */
      val FIELDS = arrayOf<ResponseField>(ResponseField(ResponseField.Type.STRING, "__typename", "__typename",
    emptyMap(), false, emptyList()),ResponseField(ResponseField.Type.INT, "filesToDelete", "filesToDelete", emptyMap(), false, emptyList()),ResponseField(ResponseField.Type.BOOLEAN, "accessToDelete", "accessToDelete", emptyMap(), false, emptyList()))
    }
  }

  data class MeltaTor(
    val __typename: String,
    val deleteStatus: DeleteStatusQuery.DeleteStatus?
  ) {
    companion object {
      // deleteStatus takes the query's nodeId variable as its argument
      val FIELDS = arrayOf<ResponseField>(ResponseField(ResponseField.Type.STRING, "__typename", "__typename",
    emptyMap(), false, emptyList()),ResponseField(ResponseField.Type.OBJECT, "deleteStatus", "deleteStatus", mapOf("nodeId" to mapOf("kind" to "Variable", "variableName" to "nodeId")), true, emptyList()))
    }
  }

  data class Data(
    val meltaTor: DeleteStatusQuery.MeltaTor?
  ) : OperationData {
    companion object {
      /**
       * meltaTor is optional, so a response can carry Data with a null meltaTor.
       */
      val FIELDS = arrayOf<ResponseField>(ResponseField(ResponseField.Type.OBJECT, "meltaTor", "meltaTor",
    emptyMap(), true, emptyList()))
    }
  }
}
