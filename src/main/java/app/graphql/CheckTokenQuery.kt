/*
 * Defines a GraphQL query with no variables that fetches the self object's id, name, role and
 * username, plus four boolean feature flags. The query text is minified once into QUERY_DOCUMENT,
 * and OperationRequestBodyComposer builds the request body from this query object. The mapper
 * returned by responseFieldMapper() turns the response into nested Data, Self and Features
 * objects. Each FIELDS array lists the response keys, types and nullability that a reader uses for
 * one of those objects.
 */
package app.graphql

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString
import app.graphql.type.Role

/**
 * Takes no variables, so variables() returns the shared empty variables object.
 */
class CheckTokenQuery : Query<CheckTokenQuery.Data, CheckTokenQuery.Data, Operation.Variables>, OperationDefaults<CheckTokenQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = "49dc941c87ffff6417e14875859511424551dba1c7118eb2def79f62f6e3485d"

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * persistQueries and includeDocument are passed to the composer unchanged, so this class adds no
   * request logic of its own.
   */
  override fun composeRequestBody(persistQueries: Boolean, includeDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, persistQueries, includeDocument, scalarTypeAdapters)

  /**
   * Data is both the response type and the wrapped type, so data is returned as it is; a null
   * stays null.
   */
  override fun wrapData(data: CheckTokenQuery.Data?): CheckTokenQuery.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<CheckTokenQuery.Data> = CheckTokenDataMapper()

  companion object {
    // Every object level asks for __typename as well, which is why each FIELDS array below starts
    // with a __typename entry.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CheckToken {\n" +
        "  self {\n" +
        "    __typename\n" +
        "    id\n" +
        "    name\n" +
        "    role\n" +
        "    username\n" +
        "    features {\n" +
        "      __typename\n" +
        "      hasCompanyDocuments\n" +
        "      hasMachineDocuments\n" +
        "      hasProjectDocuments\n" +
        "      canCreateCompanyMeltaTor\n" +
        "    }\n" +
        "  }\n" +
        "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CheckToken"
    }
  }

  data class Features(
    val __typename: String,
    val hasCompanyDocuments: Boolean,
    val hasMachineDocuments: Boolean,
    val hasProjectDocuments: Boolean,
    val canCreateCompanyMeltaTor: Boolean
  ) {
    companion object {
      /**
       * The final false in each entry marks the field as non-null, matching the non-nullable
       * Boolean properties.
       */
      val FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("hasCompanyDocuments", "hasCompanyDocuments", null, false, null), ResponseField.forBoolean("hasMachineDocuments", "hasMachineDocuments", null, false, null), ResponseField.forBoolean("hasProjectDocuments", "hasProjectDocuments", null, false, null), ResponseField.forBoolean("canCreateCompanyMeltaTor", "canCreateCompanyMeltaTor", null, false, null))
    }
  }

  data class Self(
    val __typename: String,
    val id: String,
    val name: String,
    val role: Role,
    val username: String,
    val features: CheckTokenQuery.Features
  ) {
    companion object {
      /**
       * SelfMapper reads these entries by index 0 to 5 and passes the values to the Self
       * constructor in that order. Reordering either one means changing both. Role is declared as
       * an enum here, but the mapper reads it as a raw string.
       */
      val FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("id", "id", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forEnum("role", "role", null, false, null), ResponseField.forString("username", "username", null, false, null), ResponseField.forObject("features", "features", null, false, null))
    }
  }

  data class Data(
    val self: CheckTokenQuery.Self?
  ) : OperationData {
    companion object {
      /**
       * self is the only field in this query marked optional (true), matching the nullable Self?
       * in Data.
       */
      val FIELDS = arrayOf<ResponseField>(ResponseField(ResponseField.Type.OBJECT, "self", "self",
    emptyMap(), true, emptyList()))
    }
  }
}
