/*
 * Defines a GraphQL query that asks for one node's permission flags and, when that node is a
 * MeltaTorFile, its latest revision details. The nodeId passed to the constructor is the only
 * input. It reaches the request as the $nodeId variable, through the variables object when
 * composeRequestBody builds the body. The nested data classes mirror the query's selection tree,
 * and each one lists its fields in a RESPONSE_FIELDS array. DataMapper starts parsing the response
 * at the meltaTor field and hands nested reading to NodePermissionsMeltaTorMapper. Two queries are
 * equal when they target the same nodeId.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Companion.forBoolean
import com.apollographql.apollo.api.ResponseField.Companion.forCustomType
import com.apollographql.apollo.api.ResponseField.Companion.forEnum
import com.apollographql.apollo.api.ResponseField.Companion.forInt
import com.apollographql.apollo.api.ResponseField.Companion.forObject
import com.apollographql.apollo.api.ResponseField.Companion.forString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.type.CustomType
import app.graphql.type.NodeType as DocumentCenterNodeType

class GetNodePermissionsQuery(
  nodeId: UUID
) : Query<GetNodePermissionsQuery.Data, GetNodePermissionsQuery.Data, Operation.Variables>, OperationDefaults<GetNodePermissionsQuery.Data, Operation.Variables> {
  /**
   * This is the only value that equals, hashCode and toString look at.
   */
  val nodeId: UUID = nodeId

  /**
   * Marked transient so Java serialization skips this anonymous object, which captures the
   * constructor's nodeId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writing nodeId as CustomType.UUID lets the scalar adapter registered for that type decide
    // how the value is written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("nodeId", CustomType.UUID, nodeId)
    }

    // The key must match the $nodeId variable name in QUERY_DOCUMENT and the variableName in the
    // node field's argument map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf(
      "nodeId" to nodeId
    )
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  override fun name(): OperationName = OPERATION

  /**
   * A fixed identifier sent for this operation; it is tied to the text of QUERY_DOCUMENT.
   */
  override fun operationId(): String =
      "990eead0ef8842066ca6899a694b06942b5ed6780c07d7c8e6a93226536c4612"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * The two flags choose whether the body carries the query text, the persisted-query identifier,
   * or both. The adapters turn the UUID variable into its wire form.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ) =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Data serves as both the raw and the wrapped result type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Only nodeId is compared, so two instances built for the same node are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetNodePermissionsQuery) {
      return false
    }
    if ((nodeId != other.nodeId)) {
      return false
    }
    return true
  }

  /**
   * Starting from 0, 31 * 0 + nodeId.hashCode() is just nodeId.hashCode(), which keeps it
   * consistent with equals.
   */
  override fun hashCode(): Int {
    var h = 0
    h = 31 * h + nodeId.hashCode()
    return h
  }

  override fun toString(): String = "GetNodePermissionsQuery(nodeId=$nodeId)"

  /**
   * created is typed Any because its runtime type depends on the adapter registered for
   * CustomType.DATETIME. length is the only nullable field here.
   */
  public data class Revision(
    public val __typename: String,
    public val link: String,
    public val length: Int?,
    public val created: Any,
    public val type: String
  ) {
    public companion object {
      /**
       * The fourth argument marks a field optional, which is true only for length. This matches
       * the nullability of the constructor parameters.
       */
      internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forString("link", "link", null, false, null),
        forInt("length", "length", null, true, null),
        forCustomType("created", "created", null, false, CustomType.DATETIME, null),
        forString("type", "type", null, false, null)
      )
    }
  }

  /**
   * Holds the fields of the MeltaTorFile type condition; revision may be null even when the
   * node is a file.
   */
  public data class AsMeltaTorFile(
    public val __typename: String,
    public val id: UUID,
    public val name: String,
    public val isPublic: Boolean,
    public val type: DocumentCenterNodeType,
    public val canChangeName: Boolean,
    public val canDelete: Boolean,
    public val canAddFile: Boolean,
    public val canAddFolder: Boolean,
    public val revision: Revision?
  ) {
    public companion object {
      /**
       * revision is the only optional entry, which matches the nullable revision property.
       */
      internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forCustomType("id", "id", null, false, CustomType.UUID, null),
        forString("name", "name", null, false, null),
        forBoolean("isPublic", "isPublic", null, false, null),
        forEnum("type", "type", null, false, null),
        forBoolean("canChangeName", "canChangeName", null, false, null),
        forBoolean("canDelete", "canDelete", null, false, null),
        forBoolean("canAddFile", "canAddFile", null, false, null),
        forBoolean("canAddFolder", "canAddFolder", null, false, null),
        forObject("revision", "revision", null, true, null)
      )
    }
  }

  /**
   * asMeltaTorFile corresponds to the "... on MeltaTorFile" block of the query. The other fields
   * are selected for every node type.
   */
  public data class Node(
    public val __typename: String,
    public val id: UUID,
    public val name: String,
    public val isPublic: Boolean,
    public val type: DocumentCenterNodeType,
    public val canChangeName: Boolean,
    public val canDelete: Boolean,
    public val canAddFile: Boolean,
    public val canAddFolder: Boolean,
    public val asMeltaTorFile: AsMeltaTorFile?
  ) {
    public companion object {
      /**
       * The nine plain entries appear in the same order as the fields selected on node in
       * QUERY_DOCUMENT. The tenth entry is the type-conditioned fragment.
       */
      internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forCustomType("id", "id", null, false, CustomType.UUID, null),
        forString("name", "name", null, false, null),
        forBoolean("isPublic", "isPublic", null, false, null),
        forEnum("type", "type", null, false, null),
        forBoolean("canChangeName", "canChangeName", null, false, null),
        forBoolean("canDelete", "canDelete", null, false, null),
        forBoolean("canAddFile", "canAddFile", null, false, null),
        forBoolean("canAddFolder", "canAddFolder", null, false, null),
        // Fragment that only applies when the node is a MeltaTorFile
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("MeltaTorFile"))
            )))
    }
  }

  /**
   * node is nullable because its field is declared optional below.
   */
  public data class MeltaTor(
    public val __typename: String,
    public val node: Node?
  ) {
    public companion object {
      /**
       * The argument map marks nodeId as a Variable reference. Its value therefore comes from the
       * operation's variables at request time rather than being written inline.
       */
      internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", mapOf(
                "nodeId" to mapOf(
                "kind" to "Variable",
                "variableName" to "nodeId"
              )
          ), true, null)
      )
    }
  }

  public data class Data(
    public val meltaTor: MeltaTor?
  ) : OperationData {
    public companion object {
      /**
       * meltaTor takes no arguments or conditions, hence the empty map and list. It is optional,
       * matching the nullable property.
       */
      internal val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("meltaTor", "meltaTor", emptyMap(), true, emptyList()))
    }
  }

  public class DataMapper() : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
      // Data has a single field, so index 0 is meltaTor; a null meltaTor is kept as
      // null.
      val field = Data.RESPONSE_FIELDS[0]
      // The lambda receives a reader scoped to the meltaTor object.
      val meltaTor = reader.readObject<MeltaTor>(field) { reader ->
        NodePermissionsMeltaTorMapper.invoke(reader)
      }
      return Data(meltaTor)
    }
  }

  companion object {
    val OPERATION: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "getNodePermissions"
    }

    /**
     * trimMargin strips everything up to each leading "|". ${'$'} yields a literal $, because a
     * bare $ would start a Kotlin string template. minify then compacts the whitespace before the
     * text is stored.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query getNodePermissions(${'$'}nodeId: UUID!) {
    |  meltaTor {
    |    __typename
    |    node(nodeId: ${'$'}nodeId) {
    |      __typename
    |      id
    |      name
    |      isPublic
    |      type
    |      canChangeName
    |      canDelete
    |      canAddFile
    |      canAddFolder
    |      ... on MeltaTorFile {
    |        revision {
    |          __typename
    |          link
    |          length
    |          created
    |          type
    |        }
    |      }
    |    }
    |  }
    |}""".trimMargin())
  }
}
