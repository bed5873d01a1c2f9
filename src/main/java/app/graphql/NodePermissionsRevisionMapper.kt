package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.GetNodePermissionsQuery.Revision

object NodePermissionsRevisionMapper : Function1<ResponseReader, Revision> {
            override fun invoke(reader: ResponseReader): Revision {
                // __typename, link, created and type are required and throw if null. length is
                // read with readInt() and is not forced non-null.
                return Revision(
                        __typename = reader.readString(Revision.RESPONSE_FIELDS[0])!!,
                        link = reader.readString(Revision.RESPONSE_FIELDS[1])!!,
                        length = reader.readInt(Revision.RESPONSE_FIELDS[2]),
                        created = reader.readCustomType<Any>(Revision.RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        type = reader.readString(Revision.RESPONSE_FIELDS[4])!!
                )
            }        }
