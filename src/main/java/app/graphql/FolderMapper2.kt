package app.graphql

import type.NodeType
import java.util.UUID

object FolderMapper2 : Function1<e4.m_2, UpdateFileNameMutation.UpdateFileName> {
            override fun invoke(reader: e4.m_2): UpdateFileNameMutation.UpdateFileName {
                val fields = UpdateFileNameMutation.UpdateFileName.FIELDS
                return UpdateFileNameMutation.UpdateFileName(
                    __typename = reader.c(fields[0])!!,
                    id = reader.b<UUID>(fields[1] as c4.p_2.d_2)!!,
                    // unrecognised raw values map to UNKNOWN__
                    type = reader.c(fields[2])!!.let { raw ->
                        NodeType.values().find { it.rawValue == raw } ?: NodeType.UNKNOWN__
                    },
                    name = reader.c(fields[3])!!,
                    isPublic = android.support.v4.media.c_2.j(reader, fields[4])
                )
            }        }
