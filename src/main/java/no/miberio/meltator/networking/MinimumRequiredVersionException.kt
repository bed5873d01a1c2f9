/*
 * commonExceptionHandler answers this with an undismissable update dialog and returns Loading.
 */
package no.miberio.meltator.networking

import com.apollographql.apollo.exception.ApolloException

class MinimumRequiredVersionException : ApolloException("")
