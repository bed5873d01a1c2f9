package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.CheckTokenQuery.Features as Settings

/**
 * Only the first field is required; the other four go through the same helper, so their
 * nullability follows that helper, not this adapter.
 */
object CheckTokenFeaturesAdapter : (ResponseReader) -> Settings {
    override fun invoke(reader: ResponseReader) = Settings(
        reader.readString(Settings.FIELDS[0])!!,
        reader.readBoolean(Settings.FIELDS[1])!!,
        reader.readBoolean(Settings.FIELDS[2])!!,
        reader.readBoolean(Settings.FIELDS[3])!!,
        reader.readBoolean(Settings.FIELDS[4])!!
    )
}
