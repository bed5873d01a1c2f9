package app.graphql

import e4.m_2

internal object ResultMapper : Function1<m_2.a_2, GetFolderQuery.Result?> {
  /**
   * Returns null when the reader yields no object for the result field.
   */
  override fun invoke(reader: m_2.a_2): GetFolderQuery.Result? {
    return reader.a(ResultObjectMapper) as GetFolderQuery.Result?
  }
}
