package app.graphql

import app.graphql.GetMachinesQuery.Item

import com.apollographql.apollo.api.internal.ResponseReader

object MachineItemReader : Function1<ResponseReader.ListItemReader, Item> {
            override fun invoke(reader: ResponseReader.ListItemReader): Item {
                // This delegates a single list element to MachineItemMapper.
                return reader.readObject(MachineItemMapper)
            }        }
