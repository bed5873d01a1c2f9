package no.miberio.meltator.networking.adapter

import com.apollographql.apollo.api.CustomTypeAdapter
import java.util.UUID

/** The shared adapters under the names Api imports (the UUID one under an alias there, as its file keeps the name private). */
val genericStringCustomTypeAdapter: CustomTypeAdapter<String> get() = getGenericStringCustomTypeAdapter()

val uuidCustomTypeAdapter: CustomTypeAdapter<UUID> get() = getUUIDCustomTypeAdapter()
