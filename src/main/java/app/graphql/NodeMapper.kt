package app.graphql

import c4.p_2
import e4.m_2
import java.util.UUID

internal object NodeMapper : Function1<m_2, GetFolderQuery.Folder2> {
  /**
   * The object list at index 4 is required, and each element is asserted non-null, so one null
   * entry throws.
   */
  override fun invoke(reader: m_2): GetFolderQuery.Folder2 {
    return GetFolderQuery.Folder2(reader.c(GetFolderQuery.Folder2.FIELDS[0])!!,
        reader.b<UUID>(GetFolderQuery.Folder2.FIELDS[1] as p_2.d_2)!!,
        reader.c(GetFolderQuery.Folder2.FIELDS[2])!!,
        android.support.v4.media.c_2.j(reader, GetFolderQuery.Folder2.FIELDS[3]),
        reader.e(GetFolderQuery.Folder2.FIELDS[4], ObjectMapper)!!.map { it!! },
        reader.d(GetFolderQuery.Folder2.FIELDS[5], RootContentMapper)!!)
  }
}
