// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// a JSON value kept as read (a document's "meta", "links" or one of its "errors"), decoded when
// the caller names the adapter for it.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;

public class JsonBuffer {
    final Object value;

    JsonBuffer(Object value) {
        this.value = value;
    }

    public <T> T get(JsonAdapter<T> adapter) {
        return adapter.fromJsonValue(value);
    }
}
