/*
 * Reads one subfolder and then its content object through SubfolderContentMapper;
 * SubfolderItemMapper applies it to each list element.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

object SubfolderMapper : (ResponseReader) -> GetFolderQuery.Folder1 {
  override fun invoke(reader: ResponseReader): GetFolderQuery.Folder1 {
    // Fields are read in FIELDS order, 0 to 4, before the result is built.
    val __typename = reader.readString(GetFolderQuery.Folder1.fields[0])!!
    val meltaTorId = reader.readCustomType<UUID>(GetFolderQuery.Folder1.fields[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(GetFolderQuery.Folder1.fields[2])!!
    val isFolder = reader.readBoolean(GetFolderQuery.Folder1.fields[3])!!
    // Content is required, so a null content object throws, while the lists inside it may still be
    // null.
    val folderContent = reader.readObject<GetFolderQuery.Content1>(
        GetFolderQuery.Folder1.fields[4], SubfolderContentMapper)!!
    return GetFolderQuery.Folder1(
      __typename = __typename,
      id = meltaTorId,
      name = name,
      isPublic = isFolder,
      content = folderContent
    )
  }
}
