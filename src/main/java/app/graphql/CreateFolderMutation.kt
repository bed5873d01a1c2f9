/*
 * Defines a GraphQL mutation that creates a folder from a UUID and a name, and reads back the
 * nested result. The variables object exposes both inputs twice: as a plain map through valueMap,
 * and through CreateFolderVariablesMarshaller, which writes folderId as the UUID custom scalar.
 * composeRequestBody passes this operation to OperationRequestBodyComposer, which can use the
 * minified QUERY_DOCUMENT and the fixed operationId. On the response side, DataMapper reads the
 * meltaTor object named in Data.FIELDS, and the FIELDS arrays of MeltaTor and CreateFolder list
 * the nested fields in the order the query selects them.
 */
package app.graphql

import app.graphql.type.CustomType
import app.graphql.type.NodeType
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
import java.util.UUID

data class CreateFolderMutation(
    val folderId: UUID,
    val name: String,
) : Mutation<CreateFolderMutation.Data, CreateFolderMutation.Data, Operation.Variables>, OperationDefaults<CreateFolderMutation.Data, Operation.Variables> {
    /**
     * Marked transient so JVM serialization skips this field; it only wraps folderId and name.
     * Because it is not a constructor property, it also plays no part in the data class's equals,
     * hashCode or copy.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The marshaller is bound to the enclosing mutation instance, so it always writes that
        // instance's folderId and name.
        override fun marshaller(): InputFieldMarshaller = CreateFolderVariablesMarshaller(this@CreateFolderMutation)

        // Keys must match the $folderId and $name variable names in QUERY_DOCUMENT and the
        // argument maps in MeltaTor.FIELDS.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("folderId", folderId)
                put("name", name)
            }
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    override fun name(): OperationName = CreateFolderMutation.OPERATION_NAME

    /**
     * A fixed literal rather than a value computed from QUERY_DOCUMENT, so editing the query text
     * leaves this identifier unchanged.
     */
    override fun operationId(): String = "19516e9eca6e479723d54d464a78402bc4a8a2e409863e7e5d376de862cd2e6e"

    override fun queryDocument(): String = CreateFolderMutation.QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returns its argument unchanged, because the mutation declares Data as both its raw and its
     * wrapped result type.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val meltaTor: MeltaTor?
    ) : OperationData {
        companion object {
            /**
             * Nullable field: a null meltaTor in the response yields Data with
             * meltaTor null rather than a parse failure.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                // meltaTor
                ResponseField.forObject("meltaTor", "meltaTor", null, true, null)
            )
        }
    }

    data class MeltaTor(
        val __typename: String,

        val createFolder: CreateFolder
    ){
        companion object {
            /**
             * The createFolder arguments refer to the operation variables by name. Renaming a key
             * in valueMap or in the marshaller therefore also means changing the matching
             * variableName entry here.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                // createFolder
                ResponseField.forObject(
                    "createFolder",
                    "createFolder",
                    mapOf<String, Any?>(
                        "folderId" to mapOf("kind" to "Variable", "variableName" to "folderId"),
                        "name" to mapOf("kind" to "Variable", "variableName" to "name"),
                    ),
                    false,
                    null
                )
            )
        }
    }

    data class CreateFolder(
        val __typename: String,

        val id: UUID,

        val name: String,

        val type: NodeType,

        val isPublic: Boolean
    ){
        companion object {
            /**
             * id is read through the UUID custom scalar, the same type used when writing folderId.
             * type is read as an enum into NodeType.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
            )
        }
    }

    class CreateFolderVariablesMarshaller(
        private val mutation: CreateFolderMutation
    ) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // The keys "folderId" and "name" must match the $folderId and $name declarations in
            // QUERY_DOCUMENT.
            writer.writeCustom("folderId", CustomType.UUID, mutation.folderId)
            writer.writeString("name", mutation.name)
        }
    }

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // Reads by position, so Data.FIELDS[0] must stay the meltaTor field. Inserting an
            // entry ahead of it would make this call read the wrong field.
            return Data(
                reader.readObject(Data.FIELDS[0], CreateFolderMeltaTorMapper)
            )
        }
    }

    companion object {
        /**
         * Minified once, when the companion object initializes. Its selection set must stay in
         * step with the FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation createFolder(\$folderId: UUID!, \$name: String!) {\n  meltaTor {\n    __typename\n    createFolder(folderId: \$folderId, name: \$name) {\n      __typename\n      id\n      name\n      type\n      isPublic\n    }\n  }\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name declared inside QUERY_DOCUMENT.
            override fun name(): String = "createFolder"
        }
    }
}
