package no.miberio.meltator

import app.graphql.BaseApplication

/** The application: BaseApplication creates the AppComponent that the activity and fragments draw from. */
class MeltaTorApp : BaseApplication()
