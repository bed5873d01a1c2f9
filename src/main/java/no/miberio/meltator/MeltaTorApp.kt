package no.miberio.meltator

import app.graphql.BaseApplication

/** The application: BaseApplication creates the app's component (AppComponent) and initializes it. */
class MeltaTorApp : BaseApplication()
