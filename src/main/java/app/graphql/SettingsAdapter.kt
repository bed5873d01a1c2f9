package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import settings.Settings

/**
 * Only the first field is required; the other four go through the same helper, so their
 * nullability follows that helper, not this adapter.
 */
object SettingsAdapter : (ResponseReader) -> Settings {
    override fun invoke(reader: ResponseReader) = Settings(
        reader.readString(Settings.FIELDS[0])!!,
        android.support.v4.media.c_2.j(reader, Settings.FIELDS[1]),
        android.support.v4.media.c_2.j(reader, Settings.FIELDS[2]),
        android.support.v4.media.c_2.j(reader, Settings.FIELDS[3]),
        android.support.v4.media.c_2.j(reader, Settings.FIELDS[4])
    )
}
