/*
 * Defines the GetNode GraphQL query, which carries a nodeId UUID and sends the minified
 * QUERY_DOCUMENT. OperationRequestBodyComposer builds the request body, and
 * GetNodeVariablesMarshaller writes nodeId into it. Responses are parsed top-down: Data.Mapper
 * reads meltaTor, GetNodeNodeReader reads its node field by field, and when the node's __typename
 * matches MeltaTorFile, GetNodeAsMeltaTorFileReader reads the same fields again plus an optional
 * revision. These readers index each RESPONSE_FIELDS array by position, so each array's order must
 * follow its constructor and the selection in the document. A node can be absent at two levels,
 * since both meltaTor and node are optional.
 */
package app.graphql

import app.graphql.type.NodeType
import app.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
 * Equality and hashing rest on nodeId alone, so two queries for the same UUID are equal.
 */
class GetNodeQuery(
  public val nodeId: UUID
) : Query<GetNodeQuery.Data, GetNodeQuery.Data, Operation.Variables>, OperationDefaults<GetNodeQuery.Data, Operation.Variables> {
  /**
   * This is a constant and is not recomputed from QUERY_DOCUMENT at runtime, so changes to the
   * document leave it as it is.
   */
  public override fun operationId(): String =
      "6cc5746d511422d90bd96718b09322e1d7da81cba9ae4bc3dbebd09c57788b33"

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun variables(): Operation.Variables = variables

  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * autoPersistQueries and withQueryDocument choose whether the body carries the operation id, the
   * document, or both. scalarTypeAdapters converts the UUID variable when the marshaller writes
   * it.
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
    if (other !is GetNodeQuery) {
      return false
    }
    if (nodeId != other.nodeId) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    return nodeId.hashCode()
  }

  public override fun toString(): String = "GetNodeQuery(nodeId=${nodeId})"

  /**
   * Root of the response; meltaTor is nullable because its response field is declared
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

    /**
     * A null meltaTor hashes to 0, which is consistent with equals treating two null values as
     * equal.
     */
    public override fun hashCode(): Int = meltaTor?.hashCode() ?: 0

    public override fun toString(): String = "Data(meltaTor=${meltaTor})"

    /**
     * Reads the meltaTor object through GetNodeMeltaTorReader, with RESPONSE_FIELDS[0]
     * as its descriptor.
     */
    public class Mapper : ResponseFieldMapper<Data> {
      /**
       * A null or absent meltaTor gives Data(meltaTor = null) instead of an error, because
       * RESPONSE_FIELDS[0] is marked optional.
       */
      public override fun map(reader: ResponseReader): Data = Data(meltaTor =
          reader.readObject<MeltaTor>(RESPONSE_FIELDS[0], GetNodeMeltaTorReader))
    }

    public companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("meltaTor", "meltaTor", null, true, null)
      )
    }
  }

  /**
   * meltaTor object; node is null when the server returns no node for the given id.
   */
  public class MeltaTor(
    public val __typename: String,
    public val node: Node?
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
      if (node != other.node) {
        return false
      }
      return true
    }

    /**
     * With a null node the second term is 0: if __typename hashed to 3, the result would be 31*3+0
     * = 93.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "MeltaTor(__typename=${__typename}, node=${node})"

    public companion object {
      /**
       * The Variable kind makes Apollo resolve the nodeId argument from the query's variables, for
       * example for cache keys, rather than from a literal. The true flag is what lets node be
       * null.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("node", "node", mapOf<String, Any>(
          "nodeId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "nodeId"
          )
        ), true, null)
      )
    }
  }

  /**
   * Common fields of any node; asMeltaTorFile is filled in only when the node's type is
   * MeltaTorFile.
   */
  public class Node(
    public val __typename: String,
    public val id: UUID,
    public val name: String,
    public val isPublic: Boolean,
    public val type: NodeType,
    public val asMeltaTorFile: AsMeltaTorFile?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (name != other.name) {
        return false
      }
      if (isPublic != other.isPublic) {
        return false
      }
      if (type != other.type) {
        return false
      }
      if (asMeltaTorFile != other.asMeltaTorFile) {
        return false
      }
      return true
    }

    /**
     * isPublic contributes 1 or 0 instead of a hash, so for a public node the fourth step is
     * result = 31*result + 1.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + (if (isPublic) 1 else 0)
      result = 31 * result + type.hashCode()
      result = 31 * result + (asMeltaTorFile?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "Node(__typename=${__typename}, id=${id}, name=${name}, isPublic=${isPublic}, type=${type}, asMeltaTorFile=${asMeltaTorFile})"

    public companion object {
      /**
       * GetNodeNodeReader reads entries 0 to 4 by index and passes entry 5 to readFragment, so
       * inserting or reordering entries would point every read at the wrong descriptor. Entry 4 is
       * read as a string and turned into a NodeType by safeValueOf. The fragment entry uses
       * __typename as its name because the type condition is tested against that value.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        // Inline fragment, only present when the node is a MeltaTorFile
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("MeltaTorFile"))))
      )
    }
  }

  /**
   * The node seen as a MeltaTorFile; it repeats the common fields and adds a revision, which
   * may be absent.
   */
  public class AsMeltaTorFile(
    public val __typename: String,
    public val id: UUID,
    public val name: String,
    public val isPublic: Boolean,
    public val type: NodeType,
    public val revision: Revision?
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AsMeltaTorFile) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (name != other.name) {
        return false
      }
      if (isPublic != other.isPublic) {
        return false
      }
      if (type != other.type) {
        return false
      }
      if (revision != other.revision) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + (if (isPublic) 1 else 0)
      result = 31 * result + type.hashCode()
      result = 31 * result + (revision?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "AsMeltaTorFile(__typename=${__typename}, id=${id}, name=${name}, isPublic=${isPublic}, type=${type}, revision=${revision})"

    public companion object {
      /**
       * GetNodeAsMeltaTorFileReader reads this array by index, and its first five entries mirror
       * Node.RESPONSE_FIELDS. The other values read for this class end in !!, so a missing one
       * throws a NullPointerException; entry 5, passed with GetNodeRevisionReader, is the only one
       * marked optional.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forObject("revision", "revision", null, true, null)
      )
    }
  }

  /**
   * Holds the revision selected under a MeltaTorFile. length is the only nullable field. created
   * is typed Any because it holds whatever object the adapter registered for the DATETIME custom
   * type produces, so equals and hashCode on it depend on that object's own methods.
   */
  public class Revision(
    public val __typename: String,
    public val id: UUID,
    public val type: String,
    public val link: String,
    public val length: Int?,
    public val created: Any
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Revision) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      if (type != other.type) {
        return false
      }
      if (link != other.link) {
        return false
      }
      if (length != other.length) {
        return false
      }
      if (created != other.created) {
        return false
      }
      return true
    }

    /**
     * A null length contributes 0, so with the running value r that step gives 31*r + 0.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + link.hashCode()
      result = 31 * result + (length?.hashCode() ?: 0)
      result = 31 * result + created.hashCode()
      return result
    }

    public override fun toString(): String =
        "Revision(__typename=${__typename}, id=${id}, type=${type}, link=${link}, length=${length}, created=${created})"

    public companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.UUID, null),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forString("link", "link", null, false, null),
        ResponseField.forInt("length", "length", null, true, null),
        ResponseField.forCustomType("created", "created", null, false,
            CustomType.DATETIME, null)
      )
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The marshaller does the typed wire write of nodeId, and valueMap below is the plain map view
    // of the same variable; both use the key nodeId, which matches $nodeId in QUERY_DOCUMENT.
    public override fun marshaller(): InputFieldMarshaller =
        GetNodeVariablesMarshaller(this@GetNodeQuery)

    public override fun valueMap(): Map<String, Any?> {
      // A new map is built on each call, so a caller that changes the returned map does not affect
      // later calls.
      val mutableMap = mutableMapOf<String, Any?>()
      mutableMap.put("nodeId", nodeId)
      return mutableMap
    }
  }

  public companion object {
    /**
     * ${'$'} yields a literal dollar sign, since a bare $ would start a Kotlin template.
     * trimMargin removes the margin up to each bar, and minify collapses the whitespace. The ...
     * on MeltaTorFile selection is what the fragment entry in Node.RESPONSE_FIELDS reads, and the
     * UUID! variable type matches CustomType.UUID in GetNodeVariablesMarshaller.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query GetNode(${'$'}nodeId: UUID!) {
        |  meltaTor {
        |    __typename
        |    node(nodeId: ${'$'}nodeId) {
        |      __typename
        |      id
        |      name
        |      isPublic
        |      type
        |      ... on MeltaTorFile {
        |        revision {
        |          __typename
        |          id
        |          type
        |          link
        |          length
        |          created
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

    /**
     * Returns GetNode, the same name used in the query header of QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "GetNode"
    }
  }
}
