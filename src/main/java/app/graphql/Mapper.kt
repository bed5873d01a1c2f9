package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A ResponseFieldMapper that can also be passed where ResponseReader takes a reading function.
 */
interface Mapper<T> : ResponseFieldMapper<T>, (ResponseReader) -> T {
    override fun invoke(reader: ResponseReader): T = map(reader)
}
