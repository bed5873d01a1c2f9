package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object FolderNodeMapper : Function1<ResponseReader, Revision> {
            override fun invoke(reader: ResponseReader): Revision {
                // path, folderId, machineId and revisionId are required and throw if null. type is
                // read with f() and is not forced non-null.
                return Revision(
                        path = reader.readString(Revision.RESPONSE_FIELDS[0])!!,
                        folderId = reader.readString(Revision.RESPONSE_FIELDS[1])!!,
                        type = reader.readInt(Revision.RESPONSE_FIELDS[2]),
                        machineId = reader.readCustomType<Any>(Revision.RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        revisionId = reader.readString(Revision.RESPONSE_FIELDS[4])!!
                )
            }        }
