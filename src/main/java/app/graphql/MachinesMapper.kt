/*
 * Builds GetMachinesQuery.Machines by first pulling all five FIELDS entries into locals; each
 * element of the items list goes through MachineItemReader, which hands it to MachineItemMapper.
 */
package app.graphql

import app.graphql.GetMachinesQuery as MachinesQuery

import com.apollographql.apollo.api.internal.ResponseReader

// Reads a Machines object; its items must all be present.
internal object MachinesMapper : (ResponseReader) -> MachinesQuery.Machines {
    /**
     * Indexes follow MachinesQuery.Machines.FIELDS; reordering that array breaks this mapper.
     */
    override fun invoke(reader: ResponseReader): MachinesQuery.Machines {
        // __typename and totalCount throw NullPointerException when null, while first and last, at
        // indices 2 and 3, stay nullable.
        val field = MachinesQuery.Machines.FIELDS[0]
        val field1 = MachinesQuery.Machines.FIELDS[1]
        val field2 = MachinesQuery.Machines.FIELDS[2]
        val field3 = MachinesQuery.Machines.FIELDS[3]
        // A null items list and a null element both throw: the list is !!-checked, and each
        // element is unwrapped in map.
        val field4 = MachinesQuery.Machines.FIELDS[4]
        return MachinesQuery.Machines(
            __typename = reader.readString(field)!!,
            totalCount = reader.readInt(field1)!!,
            first = reader.readString(field2),
            last = reader.readString(field3),
            items = reader.readList(field4, MachineItemReader)!!.map { it!! }
        )
    }
}
