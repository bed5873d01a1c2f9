package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.CheckTokenQuery.Features as Settings

/**
 * All five fields are required; a null in any of them throws.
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
