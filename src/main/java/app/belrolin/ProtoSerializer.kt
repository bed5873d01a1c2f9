/*
 * Reads and writes the recently-visited list as a protobuf message for DataStore.
 */
package app.belrolin

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.graphql.MeltaTorList
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : Serializer<MeltaTorList> {
    /**
     * Returned by DataStore when no file exists yet, giving an empty list.
     */
    override val defaultValue: MeltaTorList = MeltaTorList.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): MeltaTorList {
        try {
            return MeltaTorList.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Malformed bytes become the exception DataStore recognises as corrupted data.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: MeltaTorList,
        output: OutputStream
    ) = t.writeTo(output)
}
