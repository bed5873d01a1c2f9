package app.graphql

import java.util.UUID

object MeltaTorSummaryMapper : Function1<e4.m_2, Item> {
            /**
             * Every field except parentFolderId is non-null, so !! throws if the response omits
             * one.
             */
            override fun invoke(reader: e4.m_2): Item {
                return Item(
                    __typename = reader.c(Item.FIELDS[0])!!,
                    folderId = reader.b<String>(Item.FIELDS[1] as c4.p_2.d_2)!!,
                    name = reader.c(Item.FIELDS[2])!!,
                    parentFolderId = reader.b<UUID>(Item.FIELDS[3] as c4.p_2.d_2)
                )
            }        }
