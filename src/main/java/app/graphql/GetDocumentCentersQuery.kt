/*
 * Describes a variable-free GraphQL query that fetches the document centers under meltaTor and
 * turns the JSON reply into typed Kotlin objects. A client asks composeRequestBody for the bytes
 * to send, which OperationRequestBodyComposer builds from this operation. The reply is read back
 * through responseFieldMapper: DocumentCentersDataMapper reads the top-level meltaTor object with
 * Data.FIELDS[0] and hands its contents to DocumentCentersMeltaTorMapper, which must yield a
 * MeltaTorData. The FIELDS arrays in each companion give the response names, types and nullability
 * that reading relies on.
 */
package app.graphql

import app.graphql.type.MeltaTorType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

import app.graphql.type.CustomType
import java.util.UUID

/**
 * Data is both the raw and the wrapped result type, which is why wrapData can return its argument
 * unchanged.
 */
class GetDocumentCentersQuery : Query<GetDocumentCentersQuery.Data, GetDocumentCentersQuery.Data, Operation.Variables>, OperationDefaults<GetDocumentCentersQuery.Data, Operation.Variables> {
    companion object {
        /**
         * The query text is the exact document sent to the server, and the hash returned by operationId() is
         * tied to it. Editing the text without updating that hash breaks persisted-query lookups.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query getDocumentCenters {
          |  meltaTor {
          |    __typename
          |    documentCenters {
          |      __typename
          |      meltaTorId
          |      name
          |      projectId
          |      machineId
          |      type
          |      active
          |    }
          |  }
          |}""".trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getDocumentCenters"
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return "ebda8d9060b12192a91ee90d8b73d1bcd0a9b82a48428ad0751776f06d8f6976"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The query declares no variables, so the shared EMPTY_VARIABLES instance is returned and the
     * request body carries no variable values.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Each call builds a new mapper; the mapper holds no fields, so any instance behaves the same
     * as another.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DocumentCentersDataMapper()
    }

    /**
     * persistQueries and withQueryDocument are passed unchanged to OperationRequestBodyComposer,
     * which uses them to choose whether the operationId() hash, the QUERY_DOCUMENT text or both go
     * into the body.
     */
    override fun composeRequestBody(persistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, persistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun wrapData(data: Data?) = data

    data class Data(val meltaTor: MeltaTorData?) : OperationData {
        override fun toString(): String = "Data(meltaTor=$meltaTor)"

        companion object {
            /**
             * The nullable flag is true, so a missing meltaTor yields Data(null) rather than
             * an error.
             */
            val FIELDS = arrayOf(
                ResponseField(ResponseField.Type.OBJECT, "meltaTor", "meltaTor", emptyMap(), true, emptyList())
            )
        }
    }

    /**
     * Neither property is nullable, matching the false nullability flags in FIELDS, so a reply
     * with no centers is held as an empty list rather than null.
     */
    data class MeltaTorData(
        val __typename: String,
        val documentCenters: List<MeltaTorItem>
    ) {
        override fun toString(): String =
            "MeltaTor(__typename=${__typename}, documentCenters=$documentCenters)"

        companion object {
            val FIELDS = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.LIST, "documentCenters", "documentCenters", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One document center. projectId and machineId are the only nullable properties, matching the
     * true flags on their FIELDS entries, while meltaTorId, projectId and machineId are custom
     * scalars read through the UUID, PROJECTHASHID and HASHID adapters.
     */
    data class MeltaTorItem(
        val __typename: String,
        val meltaTorId: UUID,
        val name: String,
        val projectId: String?,
        val machineId: String?,
        val type: MeltaTorType,
        val active: Boolean
    ) {
        override fun toString(): String =
            "MeltaTor1(__typename=${__typename}, meltaTorId=$meltaTorId, name=$name, " +
                "projectId=$projectId, machineId=$machineId, type=$type, active=$active)"

        companion object {
            /**
             * Each entry's position must match the index that DocumentCenterMapper reads.
             * Reordering the entries shifts every field that mapper reads.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("meltaTorId", "meltaTorId", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forCustomType("projectId", "projectId", null, true, CustomType.PROJECTHASHID, null),
                ResponseField.forCustomType("machineId", "machineId", null, true, CustomType.HASHID, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forBoolean("active", "active", null, false, null)
            )
        }
    }

    class DocumentCentersDataMapper : ResponseFieldMapper<Data> {
        /**
         * Reads only the single top-level field and delegates everything beneath it to
         * DocumentCentersMeltaTorMapper.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(reader.readObject(Data.FIELDS[0], DocumentCentersMeltaTorMapper))
        }
    }
}
