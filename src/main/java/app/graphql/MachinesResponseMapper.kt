package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a FolderContent by field position, so the order of FolderContent.fields must match the
 * argument order used here.
 */
object MachinesResponseMapper : Function1<ResponseReader,FolderContent> {
    override fun invoke(reader: ResponseReader): FolderContent = FolderContent(
			name = reader.readString(FolderContent.fields[0])!!,
			results =  reader.readList(FolderContent.fields[1]) { listItem ->
				val itemReader: ResponseReader.ListItemReader = listItem
				// A null element aborts with an exception, while an absent list leaves the
				// property null.
				itemReader.readObject(ResultMapper)!!
			}?.map { it!! },
			machines =  reader.readList(FolderContent.fields[2]) { listItem ->
				val itemReader: ResponseReader.ListItemReader = listItem
				itemReader.readObject(OwnerInfoReader)!!
			}?.map { it!! },
			sharedFolders =  reader.readList(FolderContent.fields[3]) { listItem ->
				val itemReader: ResponseReader.ListItemReader = listItem
				itemReader.readObject(MeltaTorDataParser)!!
			}?.map { it!! }
)
}
