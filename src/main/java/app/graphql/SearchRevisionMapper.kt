package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.SearchMeltaTorQuery.Revision as Revision1

/**
 * Maps a revision by position: 0 typename, 1 link, 2 length, 3 created, 4 type; a null in any
 * field except length throws.
 */
public object SearchRevisionMapper : Function1<ResponseReader, Revision1> {
  public override fun invoke(reader: ResponseReader): Revision1 = with(reader) {
    val fields = Revision1.FIELDS
    val revision = Revision1(
      __typename = readString(fields[0])!!,
      link = readString(fields[1])!!,
      length = readInt(fields[2]),
      created = readCustomType<Any>(fields[3] as ResponseField.CustomTypeField)!!,
      type = readString(fields[4])!!
    )
    revision
  }
}
