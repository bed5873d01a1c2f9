/*
 * Turns one JSON error object from a GraphQL response into an Apollo Error. The object is first
 * read whole into a map. Its "message" key becomes the text, each entry of "locations" becomes a
 * line/column pair, and every other key with a non-null value is kept as a custom attribute.
 * GraphQLResponseReader calls it once per element of the "errors" array.
 */
package app.graphql;

import com.apollographql.apollo.api.Error;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader;

import java.io.IOException;

public final class GraphQLErrorFactory implements ResponseJsonStreamReader.ObjectReader {

    @Override
    public final Object read(ResponseJsonStreamReader reader) throws IOException {
        Object map = reader.toMap();
        // Stays empty when the key is absent or its value is null.
        String message = "";
        ArrayList<Error.Location> locations = new ArrayList<>();
        Map<String, Object> customAttributes = new HashMap<>();
        for (Map.Entry entry: ((Map<String, Object>) map).entrySet()) {
            if ("message".equals(entry.getKey())) {
                Object messageObj = entry.getValue();
                if (messageObj != null) {
                    message = messageObj.toString();
                }
            } else if ("locations".equals(entry.getKey())) {
                List<Map<String, Object>> locationList = (List<Map<String, Object>>) entry.getValue();
                if (locationList != null) {
                    for (Map<String, Object> locationMap: locationList) {
                        // -1 marks a coordinate that is missing or a location entry that is null,
                        // e.g. {"line": 3} yields Location(3, -1).
                        long line = -1L;
                        long column = -1L;
                        if (locationMap != null) {
                            Iterator entryIterator = locationMap.entrySet().iterator();
                            while (entryIterator.hasNext()) {
                                Map.Entry innerEntry = (Map.Entry) entryIterator.next();
                                if ("line".equals(innerEntry.getKey())) {
                                    // The value must be a JSON number, or this cast throws
                                    // ClassCastException.
                                    line = ((Number) innerEntry.getValue()).longValue();
                                } else if ("column".equals(innerEntry.getKey())) {
                                    column = ((Number) innerEntry.getValue()).longValue();
                                }
                            }
                        }
                        locations.add(new Error.Location(line, column));
                    }
                }
            } else {
                // Extra keys whose value is null are dropped, so they never appear among the
                // attributes.
                if (entry.getValue() != null) {
                    customAttributes.put((String) entry.getKey(), entry.getValue());
                }
            }
        }

        return new Error(message, locations, customAttributes);
    }
}
