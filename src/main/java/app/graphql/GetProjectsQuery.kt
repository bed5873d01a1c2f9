/*
 * Describes the getProjects query so Apollo can send it and parse the reply. Apollo asks
 * variables() to marshal the filter into the request body, then uses responseFieldMapper() to read
 * the "projects" object with ProjectsParser. That parser reads each item through
 * ProjectItemListParser and ProjectItemParser. Those parsers index the FIELDS arrays below by
 * position, so the arrays, the parsers and the selection order in QUERY_DOCUMENT must stay in
 * step.
 */
package app.graphql

import app.graphql.type.CustomType
import app.graphql.type.ProjectFilter
import app.graphql.type.ProjectStatus
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

/**
 * Query for the projects matching a ProjectFilter (the counterpart of GetMachinesQuery).
 */
data class GetProjectsQuery(
    val filter: ProjectFilter
) : Query<GetProjectsQuery.Data, GetProjectsQuery.Data, Operation.Variables>, OperationDefaults<GetProjectsQuery.Data, Operation.Variables> {
    /**
     * With persisted queries on, the request body composer sends this id as the query hash, so it
     * must change whenever QUERY_DOCUMENT changes.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * Reads the one top-level field; the !! matches its declaration as non-optional, so a reply
     * without projects throws.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader.readObject(Data.FIELDS[0], ProjectsParser)!!)
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The shorter overloads in OperationDefaults call this composer with autoPersistQueries false
     * and withQueryDocument true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Declared in the body, not the constructor, so equals, hashCode and toString of this data
     * class depend only on filter.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "filter" must match $filter in QUERY_DOCUMENT and the variableName in
        // Data.FIELDS.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("filter", filter.marshaller())
        }

        override fun valueMap(): Map<String, Any?> = mapOf("filter" to filter)
    }

    data class Data(val projects: Projects) : OperationData {
        companion object {
            /**
             * The argument map tells Apollo that the projects argument takes the value of the
             * filter variable.
             */
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("projects", "projects",
                mapOf("filter" to mapOf("kind" to "Variable", "variableName" to "filter")), false, null))
        }
    }

    data class Projects(
        val __typename: String,
        val totalCount: Int,
        val first: String?,
        val last: String?,
        val items: List<Item>
    ) {
        companion object {
            /**
             * ProjectsParser reads indices 0 to 4; only first and last are optional, which matches
             * their nullable properties.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null),
                ResponseField.forString("first", "first", null, true, null),
                ResponseField.forString("last", "last", null, true, null),
                ResponseField.forList("items", "items", null, false, null))
        }
    }

    data class Item(
        val __typename: String,
        val number: Int,
        val id: String,
        val hashId: String,
        val name: String,
        val status: ProjectStatus,
        val rootFolderId: String?
    ) {
        companion object {
            /**
             * Index 2 uses CustomType.ID, so ProjectItemParser must cast it to CustomTypeField.
             * Status is declared as an enum but is read as a string and matched by rawValue, so an
             * unknown value becomes UNKNOWN__.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("number", "number", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("hashId", "hashId", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null),
                ResponseField.forString("rootFolderId", "rootFolderId", null, true, null))
        }
    }

    companion object {
        // sha256 of the minified QUERY_DOCUMENT, as Apollo computes it
        const val OPERATION_ID: String = "201e7fe75464f7cbaf9b176184beb732683979335b8b05b5383ac1e13e9c7b8e"

        /**
         * Minification runs once per class load; the field order listed here is the order the
         * FIELDS arrays mirror.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query getProjects(\$filter: ProjectFilter!) {\n" +
            "  projects(filter: \$filter) {\n" +
            "    __typename\n" +
            "    totalCount\n" +
            "    first\n" +
            "    last\n" +
            "    items {\n" +
            "      __typename\n" +
            "      number\n" +
            "      id\n" +
            "      hashId\n" +
            "      name\n" +
            "      status\n" +
            "      rootFolderId\n" +
            "    }\n" +
            "  }\n" +
            "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name written after "query" in QUERY_DOCUMENT.
            override fun name(): String = "getProjects"
        }
    }
}
