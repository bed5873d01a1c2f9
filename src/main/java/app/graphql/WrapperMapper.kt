package app.graphql

import e4.m_2

internal object WrapperMapper : Function1<m_2, GetFolderQuery.MeltaTor2> {
  /**
   * A missing typename throws; a null nested folder stays null.
   */
  override fun invoke(reader: m_2): GetFolderQuery.MeltaTor2 {
    return GetFolderQuery.MeltaTor2(reader.c(GetFolderQuery.MeltaTor2.FIELDS[0])!!,
        reader.d(GetFolderQuery.MeltaTor2.FIELDS[1], NodeMapper) as GetFolderQuery.Folder2?)
  }
}
