package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a typename and a required node, and throws if either is null.
 */
object ItemWrapperMapper : Function1<ResponseReader,MeltaTor2> {
    override fun invoke(reader: ResponseReader): MeltaTor2 = MeltaTor2(
			__typename = reader.readString(MeltaTor2.fields[0])!!,
			node = reader.readObject(MeltaTor2.fields[1], MachineRefMapper)!!
)
}
