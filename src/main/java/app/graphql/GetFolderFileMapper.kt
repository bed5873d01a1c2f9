package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.GetFolderQuery.File1 as FileWithRevision
import app.graphql.GetFolderQuery.Revision
import java.util.UUID

/**
 * revision at index 4 may be null, whereas __typename, id, name and isPublic throw if the
 * server omits them.
 */
public object GetFolderFileMapper : Function1<ResponseReader, FileWithRevision> {
  public override fun invoke(reader: ResponseReader): FileWithRevision = with(reader) {
    val fields = FileWithRevision.fields
    FileWithRevision(
      __typename = readString(fields[0])!!,
      id = readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
      name = readString(fields[2])!!,
      isPublic = readBoolean(fields[3])!!,
      revision = readObject<Revision>(fields[4]) { reader ->
        GetFolderRevisionAdapter.invoke(reader)
      }
    )
  }
}
