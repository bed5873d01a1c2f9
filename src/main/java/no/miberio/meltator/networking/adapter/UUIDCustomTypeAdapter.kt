/*
 * Maps a GraphQL custom scalar to java.util.UUID and back for Apollo, using one shared adapter
 * object handed out by the getter function.
 */
package no.miberio.meltator.networking.adapter

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

import io.sentry.Sentry

import java.text.ParseException
import java.util.UUID

private val UUIDCustomTypeAdapter = object : CustomTypeAdapter<UUID> {
    override fun decode(value: CustomTypeValue<*>): UUID {
        try {
            // The raw value is stringified and then parsed, so
            // "123e4567-e89b-12d3-a456-426614174000" decodes to the matching UUID.
            return UUID.fromString(value.value.toString())
        } catch (e: ParseException) {
            Sentry.captureException(e)
            throw RuntimeException(e)
        }
    }

    override fun encode(value: UUID): CustomTypeValue<*> {
        // UUID.toString yields the lowercase, hyphenated 36-character form.
        return CustomTypeValue.GraphQLString(value.toString())
    }
}

fun getUUIDCustomTypeAdapter(): CustomTypeAdapter<UUID> {
    return UUIDCustomTypeAdapter
}
