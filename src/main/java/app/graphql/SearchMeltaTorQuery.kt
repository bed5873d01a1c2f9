/*
 * Defines a GraphQL search operation that sends three optional filters (search text, node type and
 * file types), describes the server query text, and holds typed classes for the nested result.
 * Apollo builds the request from operationId, queryDocument, name and variables through
 * composeRequestBody, then hands the response to the mapper from responseFieldMapper,
 * SearchMeltaTorQueryParser, which reads Data.FIELDS[0] and delegates the rest to
 * SearchMeltaTorReader. Every result class has a companion FIELDS array that mirrors one selection
 * set of QUERY_DOCUMENT. The fourth argument of each ResponseField factory marks it nullable, and
 * this must agree with the nullability of the Kotlin property it fills.
 */
package app.graphql

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.type.CustomType
import app.graphql.type.MeltaTorType
import app.graphql.type.NodeType
import app.graphql.type.ObjectType
import okio.ByteString
import java.util.UUID

/**
 * Each input defaults to Input.absent(), which Apollo leaves out of the variables entirely;
 * Input.optional(null) would send an explicit null instead, and the server may treat the two
 * differently.
 */
data class SearchMeltaTorQuery(
  val search: Input<String?> = Input.absent(),
  val nodeType: Input<NodeType?> = Input.absent(),
  val fileTypes: Input<List<String>?> = Input.absent()
) : Query<SearchMeltaTorQuery.Data, SearchMeltaTorQuery.Data, Operation.Variables>, OperationDefaults<SearchMeltaTorQuery.Data, Operation.Variables> {
  @Transient
  val variablesWrapper: SearchMeltaTorVariables = SearchMeltaTorVariables(this)

  /**
   * Returns the fixed constant from the companion; nothing in this code derives it from
   * QUERY_DOCUMENT, so editing one does not update the other.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the already minified text, so the minifying work happens once, when the companion is
   * initialised.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The two flags are passed straight to OperationRequestBodyComposer, which decides from them
   * whether the body carries the query text, the operation id, or both.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean,
      withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Both the raw and the wrapped data type parameters are Data, so the parsed value is returned
   * unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the same wrapper on every call instead of building a new one.
   */
  override fun variables(): Operation.Variables = variablesWrapper

  /**
   * A new parser is created per call; it keeps no state between responses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      SearchMeltaTorQueryParser()

  /**
   * Root of the response; meltaTor is nullable, matching the true nullable flag in its FIELDS
   * entry.
   */
  data class Data(
    val meltaTor: MeltaTor?
  ) : OperationData {
    companion object {
      /**
       * Data.FIELDS[0] is read by SearchMeltaTorQueryParser by index, so reordering this
       * array changes which field the parser reads.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("meltaTor", "meltaTor", null, true, emptyList())
      )
    }
  }

  /**
   * search is a non-null list, so a response without it does not fit this type.
   */
  data class MeltaTor(
    val __typename: String,
    val search: List<Search>
  ) {
    companion object {
      /**
       * In the arguments map, each entry of kind Variable tells Apollo to take the argument's
       * value from the operation variable of that name rather than from a literal. The three names
       * must match the $search, $nodeType and $fileTypes declarations in QUERY_DOCUMENT.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forList("search", "search", mapOf<String, Any>(
            "search" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "search"
        ), 
            "nodeType" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "nodeType"
        ), 
            "fileTypes" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "fileTypes"
        )), false, emptyList())
      )
    }
  }

  /**
   * One element of the search list. path, nodes and miberioMeltaTor are all declared non-null
   * (false), so each result must carry all three.
   */
  data class Search(
    val __typename: String,
    val path: List<Path>,
    val nodes: List<Node>,
    val miberioMeltaTor: MiberioMeltaTor
  ) {
    companion object {
      /**
       * The response key miberioMeltaTor must match the field in QUERY_DOCUMENT.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forList("path", "path", null, false, emptyList()),
        ResponseField.forList("nodes", "nodes", null, false, emptyList()),
        ResponseField.forObject("miberioMeltaTor", "miberioMeltaTor", null, false,
            emptyList())
      )
    }
  }

  /**
   * id is read through CustomType.UUID, so the scalar adapters in use must turn that type into
   * java.util.UUID.
   */
  data class Path(
    val __typename: String,
    val id: UUID,
    val name: String,
    val isPublic: Boolean
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, emptyList())
      )
    }
  }

  /**
   * The last three properties are filled only through the inline fragments, and each is null when
   * its type condition does not match.
   */
  data class Node(
    val __typename: String,
    val type: NodeType,
    val id: UUID,
    val name: String,
    val isPublic: Boolean,
    val asMeltaTorObject: AsMeltaTorObject?,
    val asMeltaTorFile: AsMeltaTorFile?,
    val asMeltaTorFolder: AsMeltaTorFolder?
  ) {
    companion object {
      /**
       * Entries 5 to 7 are fragment entries keyed on __typename, each with one type condition, in
       * the same order as asMeltaTorObject, asMeltaTorFile and asMeltaTorFolder. For example, a
       * node whose __typename is "MeltaTorFile" satisfies only the second condition, so only
       * asMeltaTorFile can be set.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forEnum("type", "type", null, false, emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, emptyList()),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("MeltaTorObject")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("MeltaTorFile")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("MeltaTorFolder"))))
      )
    }
  }

  /**
   * Repeats the node's common fields and adds objectType, because the fragment on MeltaTorObject
   * selects all of them together.
   */
  data class AsMeltaTorObject(
    val __typename: String,
    val type: NodeType,
    val id: UUID,
    val name: String,
    val isPublic: Boolean,
    val objectType: ObjectType
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forEnum("type", "type", null, false, emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, emptyList()),
        ResponseField.forEnum("objectType", "objectType", null, false, emptyList())
      )
    }
  }

  /**
   * revision is nullable here, so a matched file fragment can still have no revision.
   */
  data class AsMeltaTorFile(
    val __typename: String,
    val type: NodeType,
    val id: UUID,
    val name: String,
    val isPublic: Boolean,
    val revision: Revision?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forEnum("type", "type", null, false, emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, emptyList()),
        ResponseField.forObject("revision", "revision", null, true, emptyList())
      )
    }
  }

  /**
   * length is the only nullable field. created is typed Any because it comes through the
   * CustomType.DATETIME adapter, so callers must cast to whatever that adapter produces.
   */
  data class Revision(
    val __typename: String,
    val link: String,
    val length: Int?,
    val created: Any,
    val type: String
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forString("link", "link", null, false, emptyList()),
        ResponseField.forInt("length", "length", null, true, emptyList()),
        ResponseField.forCustomType("created", "created", null, false, CustomType.DATETIME,
            emptyList()),
        ResponseField.forString("type", "type", null, false, emptyList())
      )
    }
  }

  /**
   * content is non-null, unlike revision on the file fragment, so a matched folder fragment must
   * carry a content object.
   */
  data class AsMeltaTorFolder(
    val __typename: String,
    val type: NodeType,
    val id: UUID,
    val name: String,
    val isPublic: Boolean,
    val content: Content
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forEnum("type", "type", null, false, emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, emptyList()),
        ResponseField.forObject("content", "content", null, false, emptyList())
      )
    }
  }

  /**
   * files, folders and objects are each nullable, so a null list, meaning the field was null in
   * the response, stays distinct from an empty list.
   */
  data class Content(
    val __typename: String,
    val files: List<File>?,
    val folders: List<Folder>?,
    val objects: List<Object>?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forList("files", "files", null, true, emptyList()),
        ResponseField.forList("folders", "folders", null, true, emptyList()),
        ResponseField.forList("objects", "objects", null, true, emptyList())
      )
    }
  }

  /**
   * Has the same fields as Folder; the two are kept as separate types because they sit under
   * different selections.
   */
  data class File(
    val __typename: String,
    val id: UUID,
    val name: String,
    val isPublic: Boolean
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, emptyList())
      )
    }
  }

  data class Folder(
    val __typename: String,
    val id: UUID,
    val name: String,
    val isPublic: Boolean
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, emptyList())
      )
    }
  }

  /**
   * Same as File and Folder plus the non-null objectType enum, matching the objects selection in
   * QUERY_DOCUMENT.
   */
  data class Object(
    val __typename: String,
    val id: UUID,
    val name: String,
    val isPublic: Boolean,
    val objectType: ObjectType
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forBoolean("isPublic", "isPublic", null, false, emptyList()),
        ResponseField.forEnum("objectType", "objectType", null, false, emptyList())
      )
    }
  }

  /**
   * projectId and machineId are read through the PROJECTHASHID and HASHID custom scalars but
   * stored as String?, so the adapters for those types must yield strings or null.
   */
  data class MiberioMeltaTor(
    val __typename: String,
    val meltaTorId: UUID,
    val name: String,
    val projectId: String?,
    val machineId: String?,
    val type: MeltaTorType,
    val active: Boolean
  ) {
    companion object {
      /**
       * Only projectId and machineId are marked nullable (true), so a null for any other field
       * here does not fit this type.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forCustomType("meltaTorId", "meltaTorId", null, false,
            CustomType.UUID, emptyList()),
        ResponseField.forString("name", "name", null, false, emptyList()),
        ResponseField.forCustomType("projectId", "projectId", null, true, CustomType.PROJECTHASHID,
            emptyList()),
        ResponseField.forCustomType("machineId", "machineId", null, true, CustomType.HASHID,
            emptyList()),
        ResponseField.forEnum("type", "type", null, false, emptyList()),
        ResponseField.forBoolean("active", "active", null, false, emptyList())
      )
    }
  }

  companion object {
    /**
     * Constant string returned by operationId(); it is stored as given and not computed here.
     */
    const val OPERATION_ID: String =
        "dce8d8f10920ab2198dfe681cfeff8e5bfa97beac2270723559e9b515b3d39a8"

    /**
     * In the raw string, ${'$'} writes a literal dollar sign, because a bare $ would begin a
     * Kotlin string template. Each selection set below must keep the same fields as the FIELDS
     * array of its matching class; otherwise the parsed data no longer matches the text sent.
     * $fileTypes is declared [String!], a nullable list of non-null strings, which matches
     * Input<List<String>?>.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""query searchMeltaTor(${'$'}search: String, ${'$'}nodeType: NodeType, ${'$'}fileTypes: [String!]) {
  meltaTor {
    __typename
    search(search: ${'$'}search, nodeType: ${'$'}nodeType, fileTypes: ${'$'}fileTypes) {
      __typename
      path {
        __typename
        id
        name
        isPublic
      }
      nodes {
        __typename
        type
        id
        name
        isPublic
        ... on MeltaTorObject {
          objectType
        }
        ... on MeltaTorFile {
          revision {
            __typename
            link
            length
            created
            type
          }
        }
        ... on MeltaTorFolder {
          content {
            __typename
            files {
              __typename
              id
              name
              isPublic
            }
            folders {
              __typename
              id
              name
              isPublic
            }
            objects {
              __typename
              id
              name
              isPublic
              objectType
            }
          }
        }
      }
      miberioMeltaTor {
        __typename
        meltaTorId
        name
        projectId
        machineId
        type
        active
      }
    }
  }
}""")

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name written after query in QUERY_DOCUMENT.
      override fun name(): String = "searchMeltaTor"
    }
  }
}
