/*
 * Defines the createMachineRoot GraphQL mutation for an Apollo client, which sends one machineId
 * variable and maps the reply into nested immutable data classes. The client calls variables() and
 * composeRequestBody to build the request, which can carry the minified query document or identify
 * the operation by operationId alone. On reply, responseFieldMapper reads the top-level meltaTor
 * object, and each nested class's RESPONSE_FIELDS array describes the fields expected at its
 * level. Two instances are equal when their machineId strings match.
 */
package app.graphql

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import java.util.LinkedHashMap
import java.util.UUID
import app.graphql.type.CustomType
import okio.ByteString

class CreateMachineRootMutation(val machineId: String) : Mutation<CreateMachineRootMutation.Data, CreateMachineRootMutation.Data, Operation.Variables>, OperationDefaults<CreateMachineRootMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      put("machineId", machineId)
    }

    // Writes machineId as the HASHID custom scalar, so the ScalarTypeAdapters in use must be able
    // to serialize that type. The name matches the $machineId declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("machineId", CustomType.HASHID, machineId)
      }
    }
  }

  override fun operationId(): String = "52826efdced28f4438f93257e02cd89d9d0f952d576dd073f5ac35c7fabeba3d"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  /**
   * Reads index 0 of Data.RESPONSE_FIELDS (meltaTor) and passes its sub-object to
   * CreateMachineRootMeltaTorMapper. That field is nullable, so Data can hold a null meltaTor.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader.readObject<MeltaTor>(Data.RESPONSE_FIELDS[0], CreateMachineRootMeltaTorMapper))
      }

  /**
   * The caller's flags pass straight through; with withQueryDocument false, the body leaves out
   * the query text.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters)

  override fun toString(): String = "CreateMachineRootMutation(machineId=$machineId)"

  /**
   * Uses only machineId, like equals, so equal instances always share a hash code.
   */
  override fun hashCode(): Int = machineId.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CreateMachineRootMutation) {
      return false
    }
    return this.machineId == other.machineId
  }

  companion object {
    /**
     * trimMargin strips the leading '|' markers before minify compacts the whitespace. ${'$'}
     * emits a literal dollar sign so that Kotlin does not interpolate $machineId.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation createMachineRoot(${'$'}machineId: HashId!) {
    |  meltaTor {
    |    __typename
    |    createMachineRootFolder(machineId: ${'$'}machineId) {
    |      __typename
    |      meltaTorId
    |      name
    |    }
    |  }
    |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "createMachineRoot"
    }
  }

  data class Data(
    val meltaTor: MeltaTor?
  ) : OperationData {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      return this.meltaTor == other.meltaTor
    }

    companion object {
      /**
       * Order matters because responseFieldMapper reads this array by index.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("meltaTor", "meltaTor", emptyMap(), true, null)
        )
    }
  }

  data class MeltaTor(
    val __typename: String,
    val createMachineRootFolder: CreateMachineRootFolder
  ) {
    companion object {
      /**
       * The argument map records that createMachineRootFolder received its machineId from the
       * operation variable, so the field's arguments can be resolved against variables() when
       * reading.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("createMachineRootFolder", "createMachineRootFolder", mapOf<String, Any>(
            "machineId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "machineId"
            )
          ), false, null)
        )
    }
  }

  data class CreateMachineRootFolder(
    val __typename: String,
    val meltaTorId: UUID,
    val name: String
  ) {
    companion object {
      /**
       * meltaTorId is read through CustomType.UUID, so a UUID adapter must be available. The false
       * flag marks all three fields as non-nullable.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("meltaTorId", "meltaTorId", null, false,
              CustomType.UUID, null),
          ResponseField.forString("name", "name", null, false, null)
        )
    }
  }
}
