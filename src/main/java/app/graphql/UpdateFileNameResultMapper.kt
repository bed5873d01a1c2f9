/*
 * Turns the node returned by the file-rename mutation into an UpdateFileName by reading five
 * fields in FIELDS order.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.type.NodeType
import java.util.UUID

object UpdateFileNameResultMapper : Function1<ResponseReader, UpdateFileNameMutation.UpdateFileName> {
            override fun invoke(reader: ResponseReader): UpdateFileNameMutation.UpdateFileName {
                val fields = UpdateFileNameMutation.UpdateFileName.FIELDS
                // Every read is asserted non-null, so any absent field throws and no partial
                // result is built. The type string is matched against NodeType.values() by
                // rawValue on each call.
                return UpdateFileNameMutation.UpdateFileName(
                    __typename = reader.readString(fields[0])!!,
                    id = reader.readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
                    // unrecognised raw values map to UNKNOWN__
                    type = reader.readString(fields[2])!!.let { raw ->
                        NodeType.values().find { it.rawValue == raw } ?: NodeType.UNKNOWN__
                    },
                    name = reader.readString(fields[3])!!,
                    isPublic = reader.readBoolean(fields[4])!!
                )
            }        }
