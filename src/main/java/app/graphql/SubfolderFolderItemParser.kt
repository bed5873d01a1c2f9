/*
 * Reads one folder list element by running SubfolderFolderParser on it.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

val SubfolderFolderItemParser: (ResponseReader.ListItemReader) -> GetFolderQuery.Folder2 = { reader ->
  reader.readObject(SubfolderFolderParser)
}
