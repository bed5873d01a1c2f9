/*
 * Turns the search, nodeType and fileTypes values of a SearchMeltaTorQuery into operation
 * variables, either as a plain map or by writing them through an InputFieldWriter. Both paths
 * check each value's defined flag and skip undefined values entirely. A defined value whose
 * content is null is still sent, as null.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Holds the variables for a SearchMeltaTorQuery filter; only fields marked defined are sent.
 */
class SearchMeltaTorVariables(
    val filter: SearchMeltaTorQuery
) : Operation.Variables() {
    /**
     * Builds a new marshaller on each call, and that marshaller reads the wrapped query's current
     * values.
     */
    override fun marshaller(): InputFieldMarshaller = SearchMeltaTorVariablesMarshaller(filter)

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { map ->
      val search = filter.search
      if (search.defined) {
        map["search"] = search.value
      }
      val nodeType = filter.nodeType
      if (nodeType.defined) {
        map["nodeType"] = nodeType.value
      }
      val fileTypes = filter.fileTypes
      if (fileTypes.defined) {
        map["fileTypes"] = fileTypes.value
      }
    }

    class SearchMeltaTorVariablesMarshaller(
        val query: SearchMeltaTorQuery
    ) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            val search = query.search
            if (search.defined) {
                writer.writeString("search", search.value)
            }
            val nodeType = query.nodeType
            if (nodeType.defined) {
                // The writer receives the enum's rawValue string, while valueMap stores the enum
                // object itself. A defined null is passed on as null.
                writer.writeString("nodeType", nodeType.value?.rawValue)
            }
            val fileTypes = query.fileTypes
            if (fileTypes.defined) {
                // A defined null list is passed as null rather than being wrapped in a
                // StringListMarshaller.
                writer.writeList("fileTypes", fileTypes.value?.let { listVal ->
                    StringListMarshaller(listVal)
                })
            }
        }
    }

    class StringListMarshaller(
        val values: List<String?>
    ) : InputFieldWriter.ListWriter {
        /**
         * Writes the elements in list order, and null entries are written too.
         */
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (str in values) {
                listItemWriter.writeString(str)
            }
        }
    }
}
