/*
 * Builds UpdateFolderNameMeltaTor from the meltaTor part of the rename reply. It reads by position
 * from UpdateFolderNameMeltaTor.FIELDS and passes the folder object on to
 * UpdateFolderNameItemMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.UpdateFolderNameMutation.FolderItem
import app.graphql.UpdateFolderNameMutation.UpdateFolderNameMeltaTor

object UpdateFolderNameResultMapper : Function1<ResponseReader, UpdateFolderNameMeltaTor> {
            /**
             * Both fields are non-nullable, so !! throws NullPointerException when the reader
             * returns null for either of them.
             */
            override fun invoke(reader: ResponseReader) = UpdateFolderNameMeltaTor(
                    __typename = reader.readString(UpdateFolderNameMeltaTor.FIELDS[0])!!,
                    updateFolderName = reader.readObject<FolderItem>(UpdateFolderNameMeltaTor.FIELDS[1], UpdateFolderNameItemMapper)!!
            )        }
