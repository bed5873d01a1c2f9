package app.graphql

import e4.m_2

internal object DeleteStatusMapper : Function1<m_2, DeleteStatusQuery.DeleteStatus> {
  /**
   * filesToDelete must be present; accessToDelete is read through a helper rather than asserted
   * non-null.
   */
  override fun invoke(reader: m_2): DeleteStatusQuery.DeleteStatus {
    return DeleteStatusQuery.DeleteStatus(reader.c(DeleteStatusQuery.DeleteStatus.FIELDS[0])!!,
        reader.f(DeleteStatusQuery.DeleteStatus.FIELDS[1])!!,
        android.support.v4.media.c_2.j(reader, DeleteStatusQuery.DeleteStatus.FIELDS[2]))
  }
}
