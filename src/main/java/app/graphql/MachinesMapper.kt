package app.graphql

import app.graphql.GetMachinesQuery as FolderQuery

import com.apollographql.apollo.api.internal.ResponseReader

// Reads a Machines object; its items must all be present.
internal object MachinesMapper : (ResponseReader) -> FolderQuery.Machines {
    /**
     * Indexes follow FolderQuery.Machines.FIELDS; reordering that array breaks this mapper.
     */
    override fun invoke(reader: ResponseReader): FolderQuery.Machines {
        val field = FolderQuery.Machines.FIELDS[0]
        val field1 = FolderQuery.Machines.FIELDS[1]
        val field2 = FolderQuery.Machines.FIELDS[2]
        val field3 = FolderQuery.Machines.FIELDS[3]
        val field4 = FolderQuery.Machines.FIELDS[4]
        // cursor and machineFacilities may be null; __typename, count and items may not.
        return FolderQuery.Machines(
            __typename = reader.readString(field)!!,
            totalCount = reader.readInt(field1)!!,
            first = reader.readString(field2),
            last = reader.readString(field3),
            items = reader.readList(field4, MachineItemReader)!!.map { it!! }
        )
    }
}
