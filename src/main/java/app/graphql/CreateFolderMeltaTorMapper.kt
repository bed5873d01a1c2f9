package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.CreateFolderMutation.CreateFolder
import app.graphql.CreateFolderMutation.MeltaTor as CreateFolderMeltaTor

/**
 * createFolder is required: a null object from the server throws NullPointerException instead of
 * producing a partial CreateFolderMeltaTor.
 */
public object CreateFolderMeltaTorMapper : Function1<ResponseReader, CreateFolderMeltaTor> {
  public override fun invoke(reader: ResponseReader): CreateFolderMeltaTor = with(reader) {
    val fields = CreateFolderMeltaTor.FIELDS
    CreateFolderMeltaTor(
      __typename = readString(fields[0])!!,
      createFolder = readObject<CreateFolder>(fields[1]) { reader ->
        CreateFolderResultMapper.invoke(reader)
      }!!
    )
  }
}
