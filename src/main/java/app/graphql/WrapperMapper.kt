package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object WrapperMapper : Function1<ResponseReader, GetFolderQuery.MeltaTor2> {
  /**
   * A missing typename throws; a null nested folder stays null.
   */
  override fun invoke(reader: ResponseReader): GetFolderQuery.MeltaTor2 {
    return GetFolderQuery.MeltaTor2(reader.readString(GetFolderQuery.MeltaTor2.FIELDS[0])!!,
        reader.readObject(GetFolderQuery.MeltaTor2.FIELDS[1], NodeMapper) as GetFolderQuery.Folder2?)
  }
}
