/*
 * Wraps the GraphQL mutation that renames a folder, given its UUID and new name, and parses the
 * renamed folder the server sends back. The two constructor properties feed the variables object,
 * whose valueMap and marshaller emit them under the keys folderId and name. The argument map in
 * UpdateFolderNameMeltaTor.FIELDS binds those keys to the mutation field's arguments. The reply is
 * read by UpdateFolderNameDataMapper, which reads meltaTor and passes it to
 * UpdateFolderNameResultMapper. Keys, argument names and the variables declared in QUERY_DOCUMENT
 * all have to agree.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

import app.graphql.type.CustomType
import app.graphql.type.NodeType
import java.util.UUID

/**
 * As a data class, equals, hashCode and copy cover only folderId and name; the variables property
 * in the body is left out, so two mutations with the same inputs compare equal.
 */
data class UpdateFolderNameMutation(
        val folderId: UUID,
        val name: String
) : Mutation<UpdateFolderNameMutation.UpdateFolderNameData, UpdateFolderNameMutation.UpdateFolderNameData, Operation.Variables>, OperationDefaults<UpdateFolderNameMutation.UpdateFolderNameData, Operation.Variables> {

    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        // this@UpdateFolderNameMutation is needed because a bare this here would refer to the
        // anonymous Variables object, not to the mutation.
        override fun marshaller(): InputFieldMarshaller = UpdateFolderNameVariablesMarshaller(this@UpdateFolderNameMutation)

        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so the map lists folderId before name, the same
            // order in which the marshaller writes them.
            val map = LinkedHashMap<String, Any?>()
            map["folderId"] = folderId
            map["name"] = name
            return map
        }
    }

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<UpdateFolderNameData> = UpdateFolderNameDataMapper()

    override fun composeRequestBody(persistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, persistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Raw and wrapped data are the same type, so the parsed result is returned as it is, including
     * null.
     */
    override fun wrapData(data: UpdateFolderNameData?) = data

    data class UpdateFolderNameData(val meltaTor: UpdateFolderNameMeltaTor?) : OperationData {
        override fun toString(): String = "Data(meltaTor=$meltaTor)"

        companion object {
            val FIELDS = arrayOf(
                    ResponseField(ResponseField.Type.OBJECT, "meltaTor", "meltaTor", emptyMap(), true, emptyList())
            )
        }

    }


    /**
     * The renamed folder as the server echoes it back. Every field is non-nullable per FIELDS; id
     * is parsed through the UUID custom scalar and type as a NodeType enum.
     */
    data class FolderItem(
            val __typename: String,
            val id: UUID,
            val type: NodeType,
            val name: String,
            val isPublic: Boolean
    ) {
        override fun toString(): String =
                "UpdateFolderName(__typename=${__typename}, id=$id, type=$type, name=$name, isPublic=$isPublic)"

        companion object {
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                    ResponseField.forEnum("type", "type", null, false, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forBoolean("isPublic", "isPublic", null, false, null)
            )
        }
    }


    data class UpdateFolderNameMeltaTor(
            val __typename: String,
            val updateFolderName: FolderItem
    ) {
        override fun toString(): String =
                "MeltaTor(__typename=${__typename}, updateFolderName=$updateFolderName)"

        companion object {
            /**
             * The argument map binds updateFolderName's arguments to the operation variables
             * $folderId and $name. The names must match the mutation text and the keys in
             * variables.valueMap().
             */
            val FIELDS = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.OBJECT, "updateFolderName", "updateFolderName",
                            mapOf(
                                    "folderId" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "folderId"
                                    ),
                                    "name" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "name"
                                    )
                            ), false, emptyList()))
        }
    }

    class UpdateFolderNameVariablesMarshaller(val mutation: UpdateFolderNameMutation) : InputFieldMarshaller {
        /**
         * folderId goes through writeCustom with CustomType.UUID so that the scalar adapter
         * encodes it, while name is written as a plain string. The keys must match the variables
         * declared in QUERY_DOCUMENT.
         */
        override fun marshal(writer: InputFieldWriter) {
            with(writer) {
                writeCustom("folderId", CustomType.UUID, mutation.folderId)
                writeString("name", mutation.name)
            }
        }
    }

    class UpdateFolderNameDataMapper : ResponseFieldMapper<UpdateFolderNameData> {
        /**
         * readObject hands the meltaTor sub-reader to UpdateFolderNameResultMapper; because the
         * field is nullable, the resulting data may hold a null meltaTor.
         */
        override fun map(reader: ResponseReader): UpdateFolderNameData {
            return UpdateFolderNameData(
                    meltaTor =
                    reader.readObject<UpdateFolderNameMeltaTor>(
                            UpdateFolderNameData.FIELDS[0],
                            UpdateFolderNameResultMapper
                    )
            )
        }
    }

    object UpdateFolderNameOperationName : OperationName {
        override fun name() = "updateFolderName"
    }

    /**
     * Both name() and OPERATION_NAME resolve to the UpdateFolderNameOperationName singleton, whose
     * name matches the operation name in QUERY_DOCUMENT.
     */
    override fun name() = OPERATION_NAME

    /**
     * Fixed hash that can be sent with or in place of the query text; it corresponds only to the
     * current QUERY_DOCUMENT.
     */
    override fun operationId() = "5acdde2a1e78c0338089589c45269a0735c096f5cd156b175fc00ab9392e5aee"

    companion object {
        /**
         * The ${"$"} form inserts a literal dollar sign, because Kotlin raw strings have no
         * backslash escapes. After trimMargin drops each line's margin, the first line reads
         * mutation updateFolderName($folderId: UUID!, $name: String!).
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation updateFolderName(${"$"}folderId: UUID!, ${"$"}name: String!) {
              |  meltaTor {
              |    __typename
              |    updateFolderName(folderId: ${"$"}folderId, name: ${"$"}name) {
              |      __typename
              |      id
              |      type
              |      name
              |      isPublic
              |    }
              |  }
              |}""".trimMargin())

        val OPERATION_NAME: OperationName = UpdateFolderNameOperationName
    }
}
