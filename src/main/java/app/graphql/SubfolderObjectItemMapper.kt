/*
 * Reads one object list element through SubfolderObjectMapper and returns it as nullable, leaving
 * the null check to SubfolderContentMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubfolderObjectItemMapper : Function1<ResponseReader.ListItemReader, GetFolderQuery.Object1?> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetFolderQuery.Object1? {
    return reader.readObject(SubfolderObjectMapper) as GetFolderQuery.Object1?
  }
}
