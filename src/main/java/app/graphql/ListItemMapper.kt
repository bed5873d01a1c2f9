package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one element of a response list; usable wherever ResponseReader.readList takes a function.
 */
interface ListItemMapper<T> : (ResponseReader.ListItemReader) -> T {
    fun map(reader: ResponseReader.ListItemReader): T

    override fun invoke(reader: ResponseReader.ListItemReader): T = map(reader)
}
