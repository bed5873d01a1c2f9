/*
 * Reads a subfolder's content for SubfolderMapper as three optional lists of objects, files and
 * folders, with each element built by its own reader.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.GetFolderQuery.Content1 as FolderContent

object SubfolderContentMapper : Function1<ResponseReader,FolderContent> {
    override fun invoke(reader: ResponseReader): FolderContent = FolderContent(
			__typename = reader.readString(FolderContent.fields[0])!!,
			objects =  reader.readList(FolderContent.fields[1]) { listItem ->
				val itemReader: ResponseReader.ListItemReader = listItem
				// The nullable result of SubfolderObjectItemMapper is forced non-null here, so a
				// null object entry throws.
				SubfolderObjectItemMapper(itemReader)!!
			}?.map { it!! },
			files =  reader.readList(FolderContent.fields[2]) { listItem ->
				val itemReader: ResponseReader.ListItemReader = listItem
				itemReader.readObject(SubfolderFileReader)!!
			}?.map { it!! },
			folders =  reader.readList(FolderContent.fields[3]) { listItem ->
				val itemReader: ResponseReader.ListItemReader = listItem
				SubfolderFolderItemParser(itemReader)
			}?.map { it!! }
)
}
