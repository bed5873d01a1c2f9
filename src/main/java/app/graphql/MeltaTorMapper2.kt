package app.graphql

/**
 * Each list may itself be absent and then stays null, but any null element inside a present list
 * throws through the `it!!` step.
 */
object MeltaTorMapper2: Mapper<GetFolderQuery.RootContent> {

    /**
     * Items, folders and files use three different element mappers, selected by FIELDS index 1, 2
     * and 3.
     */
    override fun map(reader: ResponseReader): GetFolderQuery.RootContent {
        return GetFolderQuery.RootContent(
            __typename = reader.readString(GetFolderQuery.RootContent.FIELDS[0])!!,
            items = reader.readList(GetFolderQuery.RootContent.FIELDS[1]) {
                ObjectReader.map(it)
            }?.map { it!! },
            folders = reader.readList(GetFolderQuery.RootContent.FIELDS[2]) {
                SummaryNodeMapper.map(it)
            }?.map { it!! },
            files = reader.readList(GetFolderQuery.RootContent.FIELDS[3]) {
                NodeMapper4.map(it)
            }?.map { it!! }
        )

    }

}
