/*
 * Converts GraphQL custom scalar values to and from plain Kotlin strings for Apollo, through one
 * shared adapter object that callers reach through the getter function.
 */
package no.miberio.meltator.networking.adapter

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

import io.sentry.Sentry

import java.text.ParseException

private val GenericStringCustomTypeAdapter = object : CustomTypeAdapter<String> {
    override fun decode(value: CustomTypeValue<*>) = try {
        // Whatever raw value the scalar carries is stringified, so a number scalar holding 42
        // decodes as "42".
        value.value.toString()
    } catch (e: ParseException) {
        Sentry.captureException(e)
        throw RuntimeException(e)
    }

    override fun encode(value: String): CustomTypeValue<*> {
        return CustomTypeValue.GraphQLString(value)
    }
}

fun getGenericStringCustomTypeAdapter(): CustomTypeAdapter<String> {
    return GenericStringCustomTypeAdapter
}
