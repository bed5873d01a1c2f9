/*
 * Defines the GraphQL deleteFolder mutation for the Apollo client. It carries the UUID of the
 * folder to delete as the variable id, along with the minified query text, the operation name and
 * a fixed operation id. To parse a response, responseFieldMapper supplies DeleteFolderDataParser.
 * That parser reads the nullable meltaTor object and passes it to DeleteFolderMeltaTorParser,
 * which fills in __typename and the deleteFolder boolean. The order of each FIELDS array is the
 * order in which values are read, and it must match QUERY_DOCUMENT. Mutations with the same id are
 * equal and hash alike.
 */
package app.graphql

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import app.graphql.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import okio.ByteString

class DeleteFolderMutation(
  id: UUID
) : Mutation<DeleteFolderMutation.Data, DeleteFolderMutation.Data, Operation.Variables>, OperationDefaults<DeleteFolderMutation.Data, Operation.Variables> {

  /**
   * Fixed at construction; the variables, the marshaller, equality and toString all read this
   * value.
   */
  val deleteId: UUID = id

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The single key "id" must match the $id variable in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply { this["id"] = deleteId }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Encoded through the adapter registered for CustomType.UUID in the ScalarTypeAdapters
        // used for the request.
        writer.writeCustom("id", CustomType.UUID, deleteId)
      }
    }
  }

  override fun name(): OperationName = OPERATION

  override fun operationId(): String = "fe2c06d8ab404a0f5d870ab972cca533ab154acd50df2791c669dba10377a0b7"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Each call returns a new, stateless parser.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DeleteFolderDataParser()

  /**
   * Hands request-body building to Apollo, with both flags and the adapters passed along
   * unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The response type and the wrapped type are the same Data class, so data is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  class DeleteFolderDataParser : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
      // fields[0] is meltaTor; FIELDS order is the read order.
      val fields = Data.FIELDS
      // When meltaTor is null in the response, readObject returns null without calling
      // DeleteFolderMeltaTorParser.
      return Data(
        meltaTor = reader.readObject(fields[0], DeleteFolderMeltaTorParser)
      )
    }
  }

  /**
   * meltaTor may be null since its field is marked optional, so callers must handle that
   * case.
   */
  data class Data(val meltaTor: DeleteFolderMeltaTor?) : OperationData {

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          ResponseField.Type.OBJECT,
          "meltaTor",
          "meltaTor",
          emptyMap(),
          true,
          emptyList()
        )
      )
    }
  }

  /**
   * Neither property is nullable, so a response missing either field makes the parser throw.
   */
  data class DeleteFolderMeltaTor(val typename: String, val deleteFolder: Boolean) {

    /**
     * Prints the GraphQL type name "MeltaTor", not the Kotlin class name.
     */
    override fun toString() = "MeltaTor(__typename=$typename, deleteFolder=$deleteFolder)"

    companion object {

      /**
       * Position 0 holds __typename and position 1 holds deleteFolder, and
       * DeleteFolderMeltaTorParser reads them by these indexes. deleteFolder's id argument refers
       * to the operation variable id.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          ResponseField.Type.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          ResponseField.Type.BOOLEAN,
          "deleteFolder",
          "deleteFolder",
          mapOf(
            "id" to mapOf(
              "kind" to "Variable",
              "variableName" to "id"
            )
          ),
          false,
          emptyList()
        )
      )
    }
  }

  object DeleteFolderOperation : OperationName {
    override fun name() = "deleteFolder"
  }

  companion object {
    private val OPERATION = DeleteFolderOperation

    /**
     * ${'$'} yields a literal dollar sign, so the sent text reads $id. Minify collapses the
     * newlines and indentation.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation deleteFolder(${'$'}id: UUID!) {\n" +
          "  meltaTor {\n" +
          "    __typename\n" +
          "    deleteFolder(id: ${'$'}id)\n" +
          "  }\n" +
          "}"
    )
  }

  /**
   * Equality rests on deleteId alone, and hashCode uses the same value so equal mutations hash
   * alike.
   */
  override fun equals(other: Any?) = other is DeleteFolderMutation && this.deleteId == other.deleteId

  override fun hashCode() = deleteId.hashCode()

  override fun toString() = "DeleteFolderMutation(id=$deleteId)"
}
