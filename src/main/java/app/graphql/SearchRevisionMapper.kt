/*
 * Reads the revision of a search file, the object SearchAsMeltaTorFileParser hands over; the reads
 * run inside with(reader), so they need no receiver.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.SearchMeltaTorQuery.Revision as SearchRevision

public object SearchRevisionMapper : Function1<ResponseReader, SearchRevision> {
  public override fun invoke(reader: ResponseReader): SearchRevision = with(reader) {
    val fields = SearchRevision.FIELDS
    // length alone may be null; created is read as an untyped custom value and is required.
    SearchRevision(
      __typename = readString(fields[0])!!,
      link = readString(fields[1])!!,
      length = readInt(fields[2]),
      created = readCustomType<Any>(fields[3] as ResponseField.CustomTypeField)!!,
      type = readString(fields[4])!!
    )
  }
}
