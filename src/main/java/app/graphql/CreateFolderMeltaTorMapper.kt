package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.CreateFolderMutation.CreateFolder
import app.graphql.CreateFolderMutation.MeltaTor as MeltaTor2

/**
 * createFolder is required: a null object from the server throws NullPointerException instead of
 * producing a partial MeltaTor2.
 */
public object CreateFolderMeltaTorMapper : Function1<ResponseReader, MeltaTor2> {
  public override fun invoke(reader: ResponseReader): MeltaTor2 = with(reader) {
    val fields = MeltaTor2.FIELDS
    val meltaTor = MeltaTor2(
      __typename = readString(fields[0])!!,
      createFolder = readObject<CreateFolder>(fields[1]) { reader ->
        CreateFolderResultMapper.invoke(reader)
      }!!
    )
    meltaTor
  }
}
