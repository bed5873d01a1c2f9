/*
 * Defines the GraphQL deleteFile mutation for the Apollo client. It holds the UUID of the file to
 * delete, exposes it as the single variable id, and supplies the minified query text and the
 * operation name and id. When a response arrives, responseFieldMapper gives the reader to
 * DeleteFileDataParser. That parser reads the nullable meltaTor object and hands it to
 * DeleteFileMeltaTorParser, which reads __typename and the deleteFile boolean. The FIELDS arrays
 * fix the read order and must match the selections in QUERY_DOCUMENT. Equality and hashing depend
 * only on the id, so two mutations for the same file compare equal.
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

class DeleteFileMutation(
  id: UUID
) : Mutation<DeleteFileMutation.Data, DeleteFileMutation.Data, Operation.Variables>, OperationDefaults<DeleteFileMutation.Data, Operation.Variables> {

  /**
   * Set once at construction and used by the variable map, the marshaller, equals, hashCode and
   * toString.
   */
  val deleteId: UUID = id

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map has one entry, keyed "id" to match the $id name declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply { this["id"] = deleteId }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The value is written as the custom scalar CustomType.UUID, so it is encoded by whatever
        // adapter the ScalarTypeAdapters map to that type.
        writer.writeCustom("id", CustomType.UUID, deleteId)
      }
    }
  }

  override fun name(): OperationName = OPERATION

  override fun operationId(): String = "736be7cfec0c90d7646af1ad310559fa8e1e0e9346bd71e40f79f6b30d824eaf"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Returns a new parser on each call, which is fine because the parser keeps no state.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DeleteFileDataParser()

  /**
   * Delegates body building to Apollo and passes both flags and the adapters through unchanged.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Data serves as both the response type and the wrapped type, so nothing is converted.
   */
  override fun wrapData(data: Data?): Data? = data

  class DeleteFileDataParser : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
      // Field order in FIELDS is the read order; fields[0] must stay meltaTor.
      val fields = Data.FIELDS
      // readObject calls DeleteFileMeltaTorParser only when the object is present; a null meltaTor
      // gives Data(null).
      return Data(
        meltaTor = reader.readObject(fields[0], DeleteFileMeltaTorParser)
      )
    }
  }

  /**
   * meltaTor is nullable (the optional flag below is true), so a null result must be handled
   * by callers rather than treated as a failed delete.
   */
  data class Data(val meltaTor: DeleteFileMeltaTor?) : OperationData {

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
   * Both properties are required, so the parser throws if the response omits or nulls either one.
   */
  data class DeleteFileMeltaTor(val typename: String, val deleteFile: Boolean) {

    /**
     * Prints "MeltaTor" rather than the class name, matching the GraphQL type name.
     */
    override fun toString() = "MeltaTor(__typename=$typename, deleteFile=$deleteFile)"

    companion object {

      /**
       * Index 0 is __typename and index 1 is deleteFile, and DeleteFileMeltaTorParser reads them
       * by these positions. The argument map ties deleteFile's id argument to the operation
       * variable named id.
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
          "deleteFile",
          "deleteFile",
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

  object DeleteFileOperation : OperationName {
    override fun name() = "deleteFile"
  }

  companion object {
    private val OPERATION = DeleteFileOperation

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, so the query that is sent contains
     * $id. Minify strips the newlines and indentation.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation deleteFile(${'$'}id: UUID!) {\n" +
          "  meltaTor {\n" +
          "    __typename\n" +
          "    deleteFile(id: ${'$'}id)\n" +
          "  }\n" +
          "}"
    )
  }

  /**
   * Only deleteId is compared, and hashCode hashes that same value so the two stay consistent.
   */
  override fun equals(other: Any?) = other is DeleteFileMutation && this.deleteId == other.deleteId

  override fun hashCode() = deleteId.hashCode()

  override fun toString() = "DeleteFileMutation(id=$deleteId)"
}
