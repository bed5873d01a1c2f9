package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * path, nodes and meltaTorInfo are required; null list entries throw rather than being
 * skipped.
 */
val MeltaTorParser: (ResponseReader) -> SearchMeltaTorQuery.Search = { reader ->
  val fields = SearchMeltaTorQuery.Search.FIELDS
  SearchMeltaTorQuery.Search(
    typename = reader.c(fields[0])!!,
    path = reader.e(fields[1], RootFolderFragmentMapper)!!.map { it!! },
    nodes = reader.e(fields[2], DocumentDataAdapter)!!.map { it!! },
    meltaTorInfo = reader.d(fields[3], CompanyDetailMapper)!! as SearchMeltaTorQuery.MeltaTorInfo
  )
}
