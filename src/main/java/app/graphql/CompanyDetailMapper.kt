package app.graphql

import app.graphql.type.MeltaTorType as TypeCodes
import java.util.UUID

/**
 * The id must be a non-null UUID; the generation and deviceId may be null, and a null type or
 * active value throws.
 */
object CompanyDetailMapper: Mapper<SearchMeltaTorQuery.MiberioMeltaTor> {

    override fun map(reader: ResponseReader): SearchMeltaTorQuery.MiberioMeltaTor {
        return SearchMeltaTorQuery.MiberioMeltaTor(
            __typename = reader.readString(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[0])!!,
            meltaTorId = reader.readCustomType(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[1] as CustomTypeField) as UUID,
            name = reader.readString(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[2])!!,
            generation = reader.readCustomType(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[3] as CustomTypeField) as String?,
            deviceId = reader.readCustomType(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[4] as CustomTypeField) as String?,
            type = reader.readString(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[5])!!.let { raw ->
                // unmatched values fall back to the last entry
                TypeCodes.values().firstOrNull{it.string == raw} ?: TypeCodes.values().last()
            },
            active = reader.readBoolean(SearchMeltaTorQuery.MiberioMeltaTor.FIELDS[6])!!
        )
    }

}
