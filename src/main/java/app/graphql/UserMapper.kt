package app.graphql

import c4.p_2
import e4.m_2
import java.util.UUID
import types.ObjectType

internal object UserMapper : Function1<m_2, MeltaTorObjects.DocumentState> {
  /**
   * Every field except index 4 is required; a missing value throws a NullPointerException from the
   * non-null assertion.
   */
  override fun invoke(reader: m_2): MeltaTorObjects.DocumentState {
    // Argument order follows FIELDS indices 0 through 5 and must stay aligned with them.
    return MeltaTorObjects.DocumentState(reader.c(MeltaTorObjects.DocumentState.FIELDS[0])!!,
        // unrecognised raw values fall back to UNKNOWN__
        reader.c(MeltaTorObjects.DocumentState.FIELDS[1])!!.let { rawType ->
          ObjectType.values().firstOrNull { it.rawValue == rawType } ?: ObjectType.UNKNOWN__ },
        reader.b<UUID>(MeltaTorObjects.DocumentState.FIELDS[2] as p_2.d_2)!!, reader.c(MeltaTorObjects.DocumentState.FIELDS[3])!!,
        android.support.v4.media.c_2.j(reader, MeltaTorObjects.DocumentState.FIELDS[4]),
        reader.d(MeltaTorObjects.DocumentState.FIELDS[5], MachineListMapper)!!)
  }
}
