package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Reads a subfolder together with its contents in one pass.
 */
object MachineSummaryMapper : (ResponseReader) -> GetFolderQuery.SubFolder {
  override fun invoke(reader: ResponseReader): GetFolderQuery.SubFolder {
    val __typename = reader.readString(GetFolderQuery.SubFolder.RESPONSE_FIELDS[0])!!
    val meltaTorId = reader.readCustomType<UUID>(GetFolderQuery.SubFolder.RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(GetFolderQuery.SubFolder.RESPONSE_FIELDS[2])!!
    val isFolder = reader.readBoolean(GetFolderQuery.SubFolder.RESPONSE_FIELDS[3])!!
    // folderContent is required; a subfolder without it causes the whole read to fail.
    val folderContent = reader.readObject<GetFolderQuery.FolderContent>(
        GetFolderQuery.SubFolder.RESPONSE_FIELDS[4], MachinesResponseMapper)!!
    return GetFolderQuery.SubFolder(
      __typename = __typename,
      meltaTorId = meltaTorId,
      name = name,
      isFolder = isFolder,
      folderContent = folderContent
    )
  }
}
