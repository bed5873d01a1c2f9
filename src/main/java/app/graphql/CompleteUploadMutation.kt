/*
 * Defines one GraphQL mutation that sends a request UUID and a file UUID and reads back the
 * completed upload's id, name and isPublic, nested under meltaTor. The two constructor values go
 * out two ways: through variables().valueMap() as a name-to-value map, and through
 * CompleteUploadVariablesMarshaller as the UUID custom scalar. The reply is read by
 * CompleteUploadResponseMapper. The variable names must match in five places: QUERY_DOCUMENT,
 * valueMap, the marshaller, and the argument map in MeltaTor.FIELDS.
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
import java.util.LinkedHashMap
import java.util.UUID
import app.graphql.type.CustomType

/**
 * Equality and hashCode cover only requestId and fileId, because the variables property is
 * declared in the body and so two instances with the same IDs are equal.
 */
data class CompleteUploadMutation(
    val requestId: UUID,
    val fileId: UUID
) : Mutation<CompleteUploadMutation.Data, CompleteUploadMutation.Data, Operation.Variables>, OperationDefaults<CompleteUploadMutation.Data, Operation.Variables> {
    override fun operationId() = "214aca119ee6e2fa25f069ce984253b04719ff0aadf1a6a1a08d690b232b2f04"
    override fun queryDocument() = QUERY_DOCUMENT
    override fun responseFieldMapper() = CompleteUploadResponseMapper()
    override fun name() = OPERATION_NAME
    override fun variables() = variables
    /**
     * Passes this operation to the library composer. The scalarTypeAdapters given here must handle
     * CustomType.UUID, since the marshaller writes both IDs with writeCustom.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // LinkedHashMap keeps insertion order, so requestId is always listed before fileId.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            put("requestId", requestId)
            put("fileId", fileId)
        }
        override fun marshaller() = CompleteUploadVariablesMarshaller()
    }
    /**
     * Returns the parsed Data unchanged, because the data type and the view type are the same Data
     * class.
     */
    override fun wrapData(operationData: Data?) = operationData
    data class CompleteUpload(
        val __typename: String,
        val id: UUID,
        val name: String,
        val isPublic: Boolean
    ) {
        companion object {
            /**
             * Array order sets each field's index, and every entry passes false for optional, so
             * all four fields are marked required.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename",
                    emptyMap(), false, emptyList()),
                ResponseField.forCustomType("id", "id",
                    emptyMap(), false, CustomType.UUID, emptyList()),
                ResponseField.forString("name", "name",
                    emptyMap(), false, emptyList()),
                ResponseField.forBoolean("isPublic", "isPublic",
                    emptyMap(), false, emptyList())
            )
        }
    }
    data class MeltaTor(
        val __typename: String,
        val completeUpload: CompleteUpload
    ) {
        companion object {
            /**
             * Each completeUpload argument points to the variable of the same name, matching
             * $requestId and $fileId in QUERY_DOCUMENT; the field itself is marked non-optional.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename",
                    emptyMap(), false, emptyList()),
                ResponseField.forObject("completeUpload", "completeUpload",
                    mapOf<String, Any>(
                        "requestId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "requestId"
                        ),
                        "fileId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "fileId"
                        )
                    ),
                    false, emptyList())
            )
        }
    }
    /**
     * meltaTor is nullable, so a response without it gives Data(null) rather than an error.
     */
    data class Data(
        val meltaTor: MeltaTor?
    ) : OperationData {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forObject("meltaTor", "meltaTor",
                        emptyMap(),
                    true, emptyList())
            )
        }
    }
    /**
     * Parsing of meltaTor is handed to CompleteUploadMeltaTorAdapter.
     */
    class CompleteUploadResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader) = Data(reader.readObject(
            Data.FIELDS[0], CompleteUploadMeltaTorAdapter))
    }
    inner class CompleteUploadVariablesMarshaller : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeCustom(
                "requestId",
                CustomType.UUID,
                requestId
            )
            writer.writeCustom(
                "fileId",
                CustomType.UUID,
                fileId
            )
        }
    }
    companion object {
        /**
         * The text is minified before use, so its whitespace does not matter. Any change to the
         * selection set must be mirrored in the FIELDS arrays and the data classes.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation completeUpload(\$requestId: UUID!, \$fileId: UUID!) {\n" +
            "  meltaTor {\n" +
            "    __typename\n" +
            "    completeUpload(requestId: \$requestId, fileId: \$fileId) {\n" +
            "      __typename\n" +
            "      id\n" +
            "      name\n" +
            "      isPublic\n" +
            "    }\n" +
            "  }\n" +
            "}")
        val OPERATION_NAME = object : OperationName {
            override fun name() = "completeUpload"
        }
    }
}
