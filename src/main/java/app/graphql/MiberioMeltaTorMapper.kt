/*
 * Maps one search hit into SearchMeltaTorQuery.MiberioMeltaTor. The id is a required UUID, the
 * project and machine ids are optional custom-type values, and type and active are required.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.type.MeltaTorType
import java.util.UUID

object MiberioMeltaTorMapper: Mapper<SearchMeltaTorQuery.MiberioMeltaTor> {

    override fun map(reader: ResponseReader): SearchMeltaTorQuery.MiberioMeltaTor {
        // projectId and machineId are cast with as String?, so readCustomType must return a String
        // or null for them, or the cast throws ClassCastException. A null type string throws
        // NullPointerException before the enum lookup runs.
        return SearchMeltaTorQuery.MiberioMeltaTor(
            __typename = reader.readString(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[0])!!,
            meltaTorId = reader.readCustomType<UUID>(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[1] as CustomTypeField)!!,
            name = reader.readString(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[2])!!,
            projectId = reader.readCustomType(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[3] as CustomTypeField) as String?,
            machineId = reader.readCustomType(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[4] as CustomTypeField) as String?,
            type = reader.readString(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[5])!!.let { raw ->
                // unmatched values fall back to the last entry
                MeltaTorType.values().firstOrNull{it.rawValue == raw} ?: MeltaTorType.values().last()
            },
            active = reader.readBoolean(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[6])!!
        )
    }

}
