package app.graphql

import app.graphql.GetDocumentCentersQuery.MeltaTorItem
import java.util.UUID

object MeltaTorItemMapper : Function1<e4.m_2, MeltaTorItem> {
            override fun invoke(reader: e4.m_2): MeltaTorItem {
                val fields = MeltaTorItem.FIELDS
                return MeltaTorItem(
                        __typename = reader.c(fields[0])!!,
                        meltaTorId = reader.b<UUID>(fields[1] as c4.p_2.d_2)!!,
                        name = reader.c(fields[2])!!,
                        projectId = reader.b<String>(fields[3] as c4.p_2.d_2),
                        machineId = reader.b<String>(fields[4] as c4.p_2.d_2),
                        // unrecognised raw values map to UNKNOWN__
                        type = reader.c(fields[5])!!.let { raw ->
                            NodeType2.values().find { it.rawValue == raw } ?: NodeType2.UNKNOWN__
                        },
                        active = android.support.v4.media.c_2.j(reader, fields[6])
                )
            }        }
