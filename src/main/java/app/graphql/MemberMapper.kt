package app.graphql

import c4.p_2
import e4.m_2
import java.util.UUID
import types.ObjectKind
import types.ObjectType

internal object MemberMapper : Function1<m_2, MeltaTorObjects.AsMeltaTorObject> {
  /**
   * Both enum fields fall back to UNKNOWN__ on raw values this client does not know, so newer
   * server values do not fail parsing.
   */
  override fun invoke(reader: m_2): MeltaTorObjects.AsMeltaTorObject {
    // The fields at indices 0, 1, 2, 3 and 5 are required, and a null value there throws; index 4
    // goes through a helper.
    return MeltaTorObjects.AsMeltaTorObject(reader.c(MeltaTorObjects.AsMeltaTorObject.FIELDS[0])!!,
        reader.c(MeltaTorObjects.AsMeltaTorObject.FIELDS[1])!!.let { rawType ->
          ObjectType.values().firstOrNull { it.rawValue == rawType } ?: ObjectType.UNKNOWN__ },
        reader.b<UUID>(MeltaTorObjects.AsMeltaTorObject.FIELDS[2] as p_2.d_2)!!,
        reader.c(MeltaTorObjects.AsMeltaTorObject.FIELDS[3])!!, android.support.v4.media.c_2.j(reader, MeltaTorObjects.AsMeltaTorObject.FIELDS[4]),
        reader.c(MeltaTorObjects.AsMeltaTorObject.FIELDS[5])!!.let { rawKind ->
          ObjectKind.values().firstOrNull { it.rawValue == rawKind } ?: ObjectKind.UNKNOWN__ })
  }
}
