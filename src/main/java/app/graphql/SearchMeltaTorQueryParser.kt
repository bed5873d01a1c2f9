package app.graphql

import e4.ResponseFieldMapper
import e4.ResponseReader

class SearchMeltaTorQueryParser : ResponseFieldMapper<SearchMeltaTorQuery.Data> {
  override fun map(reader: ResponseReader): SearchMeltaTorQuery.Data {
    // FIELDS[0] is meltaTor, which is nullable, so meltaTor is null when the server
    // returns null for it.
    val meltaTor = reader.readObject<SearchMeltaTorQuery.MeltaTor>(SearchMeltaTorQuery.Data.FIELDS[0]) { reader ->
      MeltaTorReader.map(reader)
    }
    return SearchMeltaTorQuery.Data(meltaTor)
  }
}
