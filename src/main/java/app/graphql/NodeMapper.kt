package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

internal object NodeMapper : Function1<ResponseReader, GetFolderQuery.Folder2> {
  /**
   * The object list at index 4 is required, and each element is asserted non-null, so one null
   * entry throws.
   */
  override fun invoke(reader: ResponseReader): GetFolderQuery.Folder2 {
    return GetFolderQuery.Folder2(reader.readString(GetFolderQuery.Folder2.FIELDS[0])!!,
        reader.readCustomType<UUID>(GetFolderQuery.Folder2.FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(GetFolderQuery.Folder2.FIELDS[2])!!,
        reader.readBoolean(GetFolderQuery.Folder2.FIELDS[3])!!,
        reader.readList(GetFolderQuery.Folder2.FIELDS[4], ObjectMapper)!!.map { it!! },
        reader.readObject(GetFolderQuery.Folder2.FIELDS[5], RootContentMapper)!!)
  }
}
