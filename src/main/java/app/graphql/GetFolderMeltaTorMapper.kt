/*
 * Reads GetFolderQuery's meltaTor wrapper; the folder at index 1 goes through
 * GetFolderFolderMapper and stays null when the server sends none.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetFolderMeltaTorMapper : Function1<ResponseReader, GetFolderQuery.MeltaTor> {
  override fun invoke(reader: ResponseReader): GetFolderQuery.MeltaTor {
    return GetFolderQuery.MeltaTor(reader.readString(GetFolderQuery.MeltaTor.fields[0])!!,
        reader.readObject(GetFolderQuery.MeltaTor.fields[1], GetFolderFolderMapper))
  }
}
