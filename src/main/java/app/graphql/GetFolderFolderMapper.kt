/*
 * Reads GetFolderQuery.Folder: four scalars, then the breadcrumbs list through
 * BreadcrumbItemMapper and the content object through GetFolderContentMapper.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

internal object GetFolderFolderMapper : Function1<ResponseReader, GetFolderQuery.Folder> {
  override fun invoke(reader: ResponseReader): GetFolderQuery.Folder {
    // Every field is required here; a null scalar, a null breadcrumbs list, a null breadcrumb
    // element or a null content object throws NullPointerException.
    return GetFolderQuery.Folder(reader.readString(GetFolderQuery.Folder.fields[0])!!,
        reader.readCustomType<UUID>(GetFolderQuery.Folder.fields[1] as ResponseField.CustomTypeField)!!,
        reader.readString(GetFolderQuery.Folder.fields[2])!!,
        reader.readBoolean(GetFolderQuery.Folder.fields[3])!!,
        reader.readList(GetFolderQuery.Folder.fields[4], BreadcrumbItemMapper)!!.map { it!! },
        reader.readObject(GetFolderQuery.Folder.fields[5], GetFolderContentMapper)!!)
  }
}
