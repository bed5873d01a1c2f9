/*
 * Builds one GetMachinesQuery.Item from a response reader; MachineItemReader calls it for each
 * element of the items list that MachinesMapper reads.
 */
package app.graphql

import app.graphql.GetMachinesQuery.Item

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

import java.util.UUID

object MachineItemMapper : Function1<ResponseReader, Item> {
            /**
             * Every field except parentFolderId is non-null, so !! throws if the response omits
             * one.
             */
            override fun invoke(reader: ResponseReader): Item {
                // Only meltaTorId is read without !!, so it alone stays null when absent; id and
                // meltaTorId go through custom scalar adapters.
                return Item(
                    __typename = reader.readString(Item.FIELDS[0])!!,
                    id = reader.readCustomType<String>(Item.FIELDS[1] as ResponseField.CustomTypeField)!!,
                    name = reader.readString(Item.FIELDS[2])!!,
                    meltaTorId = reader.readCustomType<UUID>(Item.FIELDS[3] as ResponseField.CustomTypeField)
                )
            }        }
