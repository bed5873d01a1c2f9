package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.type.NodeType as ObjectType

internal object UserMapper : Function1<ResponseReader, MeltaTorObjects.DocumentState> {
  /**
   * Every field except index 4 is required; a missing value throws a NullPointerException from the
   * non-null assertion.
   */
  override fun invoke(reader: ResponseReader): MeltaTorObjects.DocumentState {
    // Argument order follows FIELDS indices 0 through 5 and must stay aligned with them.
    return MeltaTorObjects.DocumentState(reader.readString(MeltaTorObjects.DocumentState.FIELDS[0])!!,
        // unrecognised raw values fall back to UNKNOWN__
        reader.readString(MeltaTorObjects.DocumentState.FIELDS[1])!!.let { rawType ->
          ObjectType.values().firstOrNull { it.rawValue == rawType } ?: ObjectType.UNKNOWN__ },
        reader.readCustomType<UUID>(MeltaTorObjects.DocumentState.FIELDS[2] as ResponseField.CustomTypeField)!!, reader.readString(MeltaTorObjects.DocumentState.FIELDS[3])!!,
        reader.readBoolean(MeltaTorObjects.DocumentState.FIELDS[4])!!,
        reader.readObject(MeltaTorObjects.DocumentState.FIELDS[5], MachineListMapper)!!)
  }
}
