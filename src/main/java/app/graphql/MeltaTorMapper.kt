package app.graphql

import e4.m_2

internal object MeltaTorMapper : Function1<m_2, DeleteStatusQuery.MeltaTor> {
  /**
   * The typename is required, but a null deleteStatus is passed through as null.
   */
  override fun invoke(reader: m_2): DeleteStatusQuery.MeltaTor {
    return DeleteStatusQuery.MeltaTor(reader.c(DeleteStatusQuery.MeltaTor.FIELDS[0])!!,
        reader.d(DeleteStatusQuery.MeltaTor.FIELDS[1], DeleteStatusMapper) as DeleteStatusQuery.DeleteStatus?)
  }
}
