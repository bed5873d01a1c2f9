/*
 * Describes a GraphQL query that fetches machines matching a MachineFilter and turns the JSON
 * response into typed Kotlin objects. The companion holds the minified query text and the
 * operation name. At construction, the query builds one variables object that exposes the filter
 * both as a raw map and through GetMachinesVariablesMarshaller, which writes the filter through
 * its own marshaller. GetMachinesDataMapper reads the response by position from each FIELDS array,
 * building Data, then Machines, then each Item. Queries compare and hash by filter alone.
 */
package app.graphql

import app.graphql.type.CustomType as ScalarTypes
import app.graphql.type.MachineFilter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

class GetMachinesQuery(
    val filter: MachineFilter
) : Query<GetMachinesQuery.Data, GetMachinesQuery.Data, Operation.Variables>, OperationDefaults<GetMachinesQuery.Data, Operation.Variables> {
    /**
     * Only the filter takes part in equality, so two queries built from equal filters are equal
     * and hash alike even when they are separate instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetMachinesQuery) return false

        return filter == other.filter
    }

    override fun hashCode(): Int = filter.hashCode()

    override fun toString(): String = "GetMachinesQuery(filter=$filter)"

    /**
     * Returns a fixed id string that is the same for every instance, whatever the filter.
     */
    override fun operationId(): String =
        "6b484c3fcd31805c33a352417cb07de090b8b444cdb42b17fdf1479d362f9893"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the data unchanged, because the query uses Data as both its parsed data type and its
     * result type.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the single variables object built at construction, not a new one on each call.
     */
    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = GetMachinesDataMapper()

    override fun name(): OperationName = OPERATION

    /**
     * Passes both flags and the scalar adapters through unchanged, so whether the query text is
     * included in the body is decided entirely by the caller.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
      override fun marshaller(): InputFieldMarshaller = GetMachinesVariablesMarshaller(this@GetMachinesQuery)

      // Each call builds a new map with the single key "filter", which holds the MachineFilter
      // object itself rather than its marshalled form.
      override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { map ->
        map["filter"] = this@GetMachinesQuery.filter
      }
    }

    class Data(
        val machines: Machines
    ) : OperationData {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return machines == other.machines
        }

        override fun hashCode(): Int = machines.hashCode()

        override fun toString(): String = "Data(machines=$machines)"

        companion object {
            /**
             * The argument map tells the reader that the machines field's "filter" argument comes
             * from the operation variable named filter. The false flag marks the field as
             * non-optional, which matches the !! the mapper applies to it.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "machines", "machines", mapOf(
                        "filter" to mapOf("kind" to "Variable", "variableName" to "filter")
                    ), false, emptyList()
                )
            )
        }
    }

    class Machines(
        val __typename: String,
        val totalCount: Int,
        val first: String?,
        val last: String?,
        val items: List<Item>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Machines) return false

            if (__typename != other.__typename) return false
            if (totalCount != other.totalCount) return false
            if (first != other.first) return false
            if (last != other.last) return false
            if (items != other.items) return false
            return true
        }

        /**
         * Uses the usual 31-multiplier fold in the same order as equals, and a null first or last
         * contributes 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + totalCount
            result = 31 * result + (first?.hashCode() ?: 0)
            result = 31 * result + (last?.hashCode() ?: 0)
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String =
            "Machines(__typename=$__typename, totalCount=$totalCount, first=$first, last=$last, items=$items)"

        companion object {
            /**
             * The mapper reads these by index 0 to 4, so this order must stay in step with the
             * Machines constructor. Only first and last are flagged optional, which matches their
             * String? types.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename",
                    null,
                    false, emptyList()
                ),
                ResponseField.forInt(
                    "totalCount", "totalCount",
                    null,
                    false, emptyList()
                ),
                ResponseField.forString(
                    "first", "first", null,
                    true, emptyList()
                ),
                ResponseField.forString(
                    "last", "last", null, true,
                    emptyList()
                ),
                ResponseField.forList(
                    "items", "items", null,
                    false, emptyList()
                )
            )
        }
    }

    /**
     * id is a HASHID scalar read as String, and meltaTorId is an optional UUID.
     */
    class Item(
        val __typename: String,
        val id: String,
        val name: String,
        val meltaTorId: UUID?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (meltaTorId != other.meltaTorId) return false
            return true
        }

        /**
         * Folds the fields in the same order as equals, and a null meltaTorId contributes 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (meltaTorId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Item(__typename=$__typename, id=$id, name=$name, meltaTorId=$meltaTorId)"

        companion object {
            /**
             * id and meltaTorId are custom scalars, so their values go through the
             * ScalarTypeAdapters registered for HASHID and UUID. Indices 0 to 3 here must match
             * the reads in the mapper.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename",
                    null,
                    false, listOf()
                ),
                ResponseField.forCustomType(
                    "id", "id", null, false,
                    ScalarTypes.HASHID, listOf()
                ),
                ResponseField.forString("name", "name", null,
                    false, listOf()
                ),
                ResponseField.forCustomType(
                    "meltaTorId", "meltaTorId", null, true,
                    ScalarTypes.UUID, listOf()
                )
            )
        }
    }

    class GetMachinesDataMapper : ResponseFieldMapper<Data> {
        /**
         * Every non-optional field is forced with !!, so a null in the machines object, its
         * typename, its totalCount, its items list, or any list element throws a
         * NullPointerException. Nothing is substituted as a default.
         */
        override fun map(responseReader: ResponseReader): GetMachinesQuery.Data =
            responseReader.run {
                Data(
                    readObject<Machines>(Data.FIELDS[0]) { reader ->
                        reader.run {
                            // The arguments are positional and follow Machines.FIELDS. For
                            // example, FIELDS[1] feeds totalCount through readInt, and FIELDS[4]
                            // feeds the items list.
                            GetMachinesQuery.Machines(
                                readString(Machines.FIELDS[0])!!,
                                readInt(Machines.FIELDS[1])!!,
                                readString(Machines.FIELDS[2]),
                                readString(Machines.FIELDS[3]),
                                readList<Item>(Machines.FIELDS[4]) { listItemReader ->
                                    listItemReader.readObject<Item> { itemReader ->
                                        itemReader.run {
                                            // The arguments follow Item.FIELDS order;
                                            // meltaTorId alone is left nullable.
                                            GetMachinesQuery.Item(
                                                readString(Item.FIELDS[0])!!,
                                                readCustomType<String>(Item.FIELDS[1] as ResponseField.CustomTypeField)!!,
                                                readString(Item.FIELDS[2])!!,
                                                readCustomType<UUID>(Item.FIELDS[3] as ResponseField.CustomTypeField)
                                            )
                                        }
                                    }
                                }!!.map { it!! }
                            )
                        }
                    }!!
                )
            }
    }

    /**
     * The only variable is written as a nested object, and its contents come entirely from
     * MachineFilter's own marshaller.
     */
    class GetMachinesVariablesMarshaller(val outer: GetMachinesQuery) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeObject("filter", outer.filter.marshaller())
        }
    }

    companion object {
        /**
         * The query text is minified once, when the companion is initialised. The escaped $ keeps
         * Kotlin from treating $filter as a string template. The selected fields match the FIELDS
         * arrays, so adding a field to the text without adding a matching FIELDS entry and mapper
         * read leaves that field unparsed.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query getMachines(\$filter: MachineFilter!) {\n" +
                "  machines(filter: \$filter) {\n" +
                "    __typename\n" +
                "    totalCount\n" +
                "    first\n" +
                "    last\n" +
                "    items {\n" +
                "      __typename\n" +
                "      id\n" +
                "      name\n" +
                "      meltaTorId\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        /**
         * The name returned here matches the name in the query text, "getMachines".
         */
        val OPERATION: OperationName = object : OperationName {
            override fun name(): String = "getMachines"
        }
    }
}
