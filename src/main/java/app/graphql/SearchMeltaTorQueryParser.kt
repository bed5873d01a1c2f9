package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SearchMeltaTorQueryParser : ResponseFieldMapper<SearchMeltaTorQuery.Data> {
  override fun map(reader: ResponseReader): SearchMeltaTorQuery.Data {
    // FIELDS[0] is meltaTor, which is nullable, so meltaTor is null when the server
    // returns null for it.
    val meltaTor = reader.readObject<SearchMeltaTorQuery.MeltaTor>(SearchMeltaTorQuery.Data.FIELDS[0]) { reader ->
      SearchMeltaTorReader.map(reader)
    }
    return SearchMeltaTorQuery.Data(meltaTor)
  }
}
