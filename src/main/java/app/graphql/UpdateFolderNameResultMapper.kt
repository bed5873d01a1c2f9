package app.graphql

import app.graphql.UpdateFolderNameMutation.FolderItem
import app.graphql.UpdateFolderNameMutation.UpdateFolderNameMeltaTor

object UpdateFolderNameResultMapper : Function1<e4.m_2, UpdateFolderNameMeltaTor> {
            override fun invoke(reader: e4.m_2) = UpdateFolderNameMeltaTor(
                    __typename = reader.c(UpdateFolderNameMeltaTor.FIELDS[0])!!,
                    updateFolderName = reader.d<FolderItem>(UpdateFolderNameMeltaTor.FIELDS[1], ItemMapper)!!
            )        }
