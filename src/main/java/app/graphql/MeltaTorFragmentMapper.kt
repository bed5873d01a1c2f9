package app.graphql

/**
 * Adapts UuidRecordAdapter for use inside list reads, one record per list element.
 */
object MeltaTorFragmentMapper: ListItemMapper<UuidRecord> {

    override fun map(reader: ResponseReader.ListItemReader): UuidRecord {
        return reader.readObject<UuidRecord>() {
            UuidRecordAdapter.map(it)
        }
    }

}
