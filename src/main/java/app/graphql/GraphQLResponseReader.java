/*
 * Parses a GraphQL response body into an Apollo Response in one streaming pass over the top-level
 * object. Its "data" member goes through the operation's field mapper while the normalizer records
 * every field. "errors" is read element by element with GraphQLErrorFactory, "extensions" becomes
 * a plain map, and any other member is skipped. The normalizer is shared state across the whole
 * parse: it is told about the root query before reading, and its dependent keys are collected
 * after.
 */
package app.graphql;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader;
import com.apollographql.apollo.api.internal.json.JsonReader;
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader;
import com.apollographql.apollo.cache.normalized.internal.ResponseNormalizer;
import com.apollographql.apollo.internal.field.MapFieldValueResolver;
import com.apollographql.apollo.internal.response.RealResponseReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public final class GraphQLResponseReader<D extends Operation.Data, W> {
    public final ScalarTypeAdapters scalarAdapters;
    public final Operation<D, W, ?> operation;
    public final ResponseFieldMapper resolver;
    /**
     * Receives each field as it is resolved and supplies the dependent keys put on the result.
     */
    public final ResponseNormalizer<Map<String, Object>> recorder;

    public GraphQLResponseReader(
            Operation<D, W, ?> operation,
            ResponseFieldMapper resolver,
            ScalarTypeAdapters scalarAdapters,
            ResponseNormalizer<Map<String, Object>> recorder) {
        this.operation = operation;
        this.resolver = resolver;
        this.scalarAdapters = scalarAdapters;
        this.recorder = recorder;
    }

    public final Response<W> parse(BufferedSource source) throws IOException {
        Operation.Data data = null;
        List<Error> errors = null;
        Map<String, Object> extensions = null;
        // Called before any field is read so the normalizer's records start at this operation's
        // root; dependentKeys further down returns what it gathered.
        recorder.willResolveRootQuery(this.operation);
        BufferedSourceJsonReader jsonReader = null;
        Response realResponse;
        try {
            jsonReader = new BufferedSourceJsonReader(source);
            jsonReader.beginObject();
            ResponseJsonStreamReader streamReader = new ResponseJsonStreamReader(jsonReader);

            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if ("data".equals(name)) {
                    // The data object is materialized into a map, then resolved against the
                    // operation's variables; whatever the mapper returns becomes the typed data.
                    data = (Operation.Data) streamReader.nextObject(true, new ResponseJsonStreamReader.ObjectReader<Object>() {
                        @Override
                        public final Object read(ResponseJsonStreamReader reader) throws IOException {
                            Map map = reader.toMap();
                            RealResponseReader readerContext = new RealResponseReader<>(operation.variables(), map, new MapFieldValueResolver(), scalarAdapters, recorder);
                            return resolver.map(readerContext);
                        }
                    });
                } else if ("errors".equals(name)) {
                    // A JSON null leaves errors null, the same as a missing member, while an empty
                    // array gives an empty list.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        errors = null;
                        jsonReader.nextNull();
                    } else {
                        jsonReader.beginArray();
                        errors = new ArrayList<>();
                        while (jsonReader.hasNext()) {
                            errors.add((Error) streamReader.nextObject(true, new GraphQLErrorFactory()));
                        }
                        jsonReader.endArray();
                    }
                } else if ("extensions".equals(name)) {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        extensions = null;
                        jsonReader.nextNull();
                    } else {
                        jsonReader.beginObject();
                        extensions = streamReader.toMap();
                        jsonReader.endObject();
                    }
                } else {
                    // Unknown members are consumed whole so the loop stays positioned on the next
                    // name.
                    streamReader.skipNext();
                }
            }
            jsonReader.endObject();
            Response.Builder builder = Response.builder(this.operation);

            // data is still null here if the body had no data member, and wrapData receives it as
            // is.
            builder.data((W) ((Operation) this.operation).wrapData(data));
            builder.errors(errors);
            builder.dependentKeys(this.recorder.dependentKeys());
            builder.extensions(extensions);
            realResponse = new Response<>(builder);
        } finally {
            // The reader is closed whether parsing succeeds or throws; an exception still
            // propagates after the close.
            if (jsonReader != null) {
                jsonReader.close();
            }
        }
        return realResponse;
    }
}
