package app.meltator.remote

/** An environment from the environments list, under the names that list's parser gives its parts. */
fun SDEnvironment(displayName: String, host: String, graphqlUrl: String, relayUrl: String) =
    no.miberio.meltator.model.SDEnvironment(displayName, host, graphqlUrl, relayUrl)
