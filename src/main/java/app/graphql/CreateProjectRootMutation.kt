/*
 * Defines the createProjectRoot GraphQL mutation for the Apollo client. The instance holds the
 * projectId argument, exposes the minified QUERY_DOCUMENT and a fixed operation id, and hands
 * itself to OperationRequestBodyComposer to build the request body, while the variables object
 * supplies projectId through CreateProjectRootVariablesMarshaller. Responses go the other way
 * through Data.Mapper, which reads meltaTor; inside it, createProjectRootFolderV2 carries the new
 * folder's typename, UUID meltaTorId and name. Each nested class pairs its constructor with a
 * RESPONSE_FIELDS array that fixes the names and optionality of the fields read for it, so the
 * query text, these arrays and the readers have to change together.
 */
package app.graphql

import app.graphql.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import okio.ByteString

/**
 * Equality and hashing rest on projectId alone, so two instances built for the same id are equal
 * and hash alike.
 */
class CreateProjectRootMutation(
  public val projectId: String
) : Mutation<CreateProjectRootMutation.Data, CreateProjectRootMutation.Data, Operation.Variables>, OperationDefaults<CreateProjectRootMutation.Data, Operation.Variables> {
  /**
   * This is a constant and is not computed from QUERY_DOCUMENT at runtime, so editing the document
   * leaves this value unchanged.
   */
  public override fun operationId(): String =
      "44d75750292bb33b1fc110153df45d107143a601fea2e331bed44d71184a6e80"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * autoPersistQueries and withQueryDocument decide whether the body carries the operation id, the
   * full document, or both. scalarTypeAdapters is used when the marshaller writes the
   * PROJECTHASHID value.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public override fun name(): OperationName = OPERATION_NAME

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CreateProjectRootMutation) {
      return false
    }
    if (projectId != other.projectId) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    return projectId.hashCode()
  }

  public override fun toString(): String = "CreateProjectRootMutation(projectId=${projectId})"

  /**
   * Root of the mutation result; meltaTor is nullable because its response field is declared
   * optional.
   */
  public class Data(
    public val meltaTor: MeltaTor?
  ) : OperationData {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (meltaTor != other.meltaTor) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = meltaTor?.hashCode() ?: 0

    public override fun toString(): String = "Data(meltaTor=${meltaTor})"

    /**
     * Reads meltaTor through CreateProjectRootMeltaTorReader, with RESPONSE_FIELDS[0]
     * as its descriptor.
     */
    public class Mapper : ResponseFieldMapper<Data> {
      /**
       * If meltaTor is null or missing in the response, this yields Data(meltaTor = null) rather
       * than failing, because the descriptor is marked optional.
       */
      public override fun map(reader: ResponseReader): Data = Data(meltaTor =
          reader.readObject<MeltaTor>(RESPONSE_FIELDS[0], CreateProjectRootMeltaTorReader))
    }

    public companion object {
      /**
       * The arguments are the response name, the field name, the field arguments, the optional
       * flag and the conditions; the true here is what allows meltaTor to be null.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("meltaTor", "meltaTor", null, true, null)
      )
    }
  }

  /**
   * Holds the object returned under meltaTor. Unlike Data, both of its fields are non-null types,
   * so any reader that builds it must supply both.
   */
  public class MeltaTor(
    public val __typename: String,
    public val createProjectRootFolderV2: CreateProjectRootFolderV2
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is MeltaTor) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (createProjectRootFolderV2 != other.createProjectRootFolderV2) {
        return false
      }
      return true
    }

    /**
     * This is the usual 31-multiplier combination: if __typename hashed to 2 and the folder hashed
     * to 5, the result would be 31*2+5 = 67.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + createProjectRootFolderV2.hashCode()
      return result
    }

    public override fun toString(): String =
        "MeltaTor(__typename=${__typename}, createProjectRootFolderV2=${createProjectRootFolderV2})"

    public companion object {
      /**
       * The argument map binds the server argument projectId to the operation variable of the same
       * name ("kind" Variable) instead of a literal, so Apollo resolves it from the variables, for
       * example when building cache keys. The false flag makes the folder a required field.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("createProjectRootFolderV2", "createProjectRootFolderV2", mapOf<String, Any>(
          "projectId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "projectId"
          )
        ), false, null)
      )
    }
  }

  /**
   * The created root folder; meltaTorId is read through the UUID custom-type adapter.
   */
  public class CreateProjectRootFolderV2(
    public val __typename: String,
    public val meltaTorId: UUID,
    public val name: String
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CreateProjectRootFolderV2) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (meltaTorId != other.meltaTorId) {
        return false
      }
      if (name != other.name) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + meltaTorId.hashCode()
      result = 31 * result + name.hashCode()
      return result
    }

    public override fun toString(): String =
        "CreateProjectRootFolderV2(__typename=${__typename}, meltaTorId=${meltaTorId}, name=${name})"

    public companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("meltaTorId", "meltaTorId", null, false,
            CustomType.UUID, null),
        ResponseField.forString("name", "name", null, false, null)
      )
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The marshaller does the typed wire write of the variable, and valueMap below is the plain
    // map view of the same variable; both use the key projectId, which matches $projectId in
    // QUERY_DOCUMENT.
    public override fun marshaller(): InputFieldMarshaller =
        CreateProjectRootVariablesMarshaller(this@CreateProjectRootMutation)

    public override fun valueMap(): Map<String, Any?> {
      val mutableMap = mutableMapOf<String, Any?>()
      mutableMap.put("projectId", projectId)
      return mutableMap
    }
  }

  public companion object {
    /**
     * ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a Kotlin
     * template. trimMargin strips everything up to each leading bar, and minify then collapses the
     * whitespace. The ProjectHashId! type declared here must agree with the PROJECTHASHID custom
     * type that the marshaller writes.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation createProjectRoot(${'$'}projectId: ProjectHashId!) {
        |  meltaTor {
        |    __typename
        |    createProjectRootFolderV2(projectId: ${'$'}projectId) {
        |      __typename
        |      meltaTorId
        |      name
        |    }
        |  }
        |}
        """.trimMargin())

    /**
     * Returns createProjectRoot, the same name used in the mutation header of QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "createProjectRoot"
    }
  }
}
