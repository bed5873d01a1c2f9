/*
 * Parses one document centre into MeltaTorItem. DocumentCenterItemReader applies it to each
 * element of the list that DocumentCentersMeltaTorMapper reads.
 */
package app.graphql

import app.graphql.type.MeltaTorType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.GetDocumentCentersQuery.MeltaTorItem
import java.util.UUID

object DocumentCenterMapper : Function1<ResponseReader, MeltaTorItem> {
            override fun invoke(reader: ResponseReader): MeltaTorItem {
                // The FIELDS array is fetched once, and indices 0 to 6 are read in the
                // constructor's argument order.
                val fields = MeltaTorItem.FIELDS
                // projectId and machineId have no !!, so either may be null; the other five fields
                // throw on null.
                return MeltaTorItem(
                        __typename = reader.readString(fields[0])!!,
                        meltaTorId = reader.readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
                        name = reader.readString(fields[2])!!,
                        projectId = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField),
                        machineId = reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField),
                        // unrecognised raw values map to UNKNOWN__
                        type = reader.readString(fields[5])!!.let { raw ->
                            MeltaTorType.values().find { it.rawValue == raw } ?: MeltaTorType.UNKNOWN__
                        },
                        active = reader.readBoolean(fields[6])!!
                )
            }        }
