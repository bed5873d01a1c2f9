package app.graphql

import app.graphql.SearchMeltaTorQuery as MeltaTorObjects

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import app.graphql.type.ObjectType as ObjectKind
import app.graphql.type.NodeType as ObjectType

internal object SearchAsMeltaTorObjectMapper : Function1<ResponseReader, MeltaTorObjects.AsMeltaTorObject> {
  /**
   * Both enum fields fall back to UNKNOWN__ on raw values this client does not know, so newer
   * server values do not fail parsing.
   */
  override fun invoke(reader: ResponseReader): MeltaTorObjects.AsMeltaTorObject {
    // The fields at indices 0, 1, 2, 3 and 5 are required, and a null value there throws; index 4
    // goes through a helper.
    return MeltaTorObjects.AsMeltaTorObject(reader.readString(MeltaTorObjects.AsMeltaTorObject.FIELDS[0])!!,
        reader.readString(MeltaTorObjects.AsMeltaTorObject.FIELDS[1])!!.let { rawType ->
          ObjectType.values().firstOrNull { it.rawValue == rawType } ?: ObjectType.UNKNOWN__ },
        reader.readCustomType<UUID>(MeltaTorObjects.AsMeltaTorObject.FIELDS[2] as ResponseField.CustomTypeField)!!,
        reader.readString(MeltaTorObjects.AsMeltaTorObject.FIELDS[3])!!, reader.readBoolean(MeltaTorObjects.AsMeltaTorObject.FIELDS[4])!!,
        reader.readString(MeltaTorObjects.AsMeltaTorObject.FIELDS[5])!!.let { rawKind ->
          ObjectKind.values().firstOrNull { it.rawValue == rawKind } ?: ObjectKind.UNKNOWN__ })
  }
}
