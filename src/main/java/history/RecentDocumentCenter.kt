package history

/** A recently visited document centre: its root id and name. */
data class RecentDocumentCenter(val meltaTorId: String, val name: String)
