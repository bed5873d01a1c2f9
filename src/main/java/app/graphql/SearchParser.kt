package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * path, nodes and miberioMeltaTor are required; null list entries throw rather than being
 * skipped.
 */
val SearchParser: (ResponseReader) -> SearchMeltaTorQuery.Search = { reader ->
  val fields = SearchMeltaTorQuery.Search.FIELDS
  SearchMeltaTorQuery.Search(
    __typename = reader.readString(fields[0])!!,
    path = reader.readList(fields[1], SearchPathItemMapper)!!.map { it!! },
    nodes = reader.readList(fields[2], SearchNodeItemAdapter)!!.map { it!! },
    miberioMeltaTor = reader.readObject(fields[3], MiberioMeltaTorMapper)!!
  )
}
