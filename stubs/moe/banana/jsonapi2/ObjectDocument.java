// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// a JSON:API document whose "data" is one resource (or null).
package moe.banana.jsonapi2;

import java.util.Collections;
import java.util.List;

public class ObjectDocument<T extends Resource> extends Document {
    private T data;

    ObjectDocument(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }

    @Override
    List<? extends Resource> data() {
        return data == null ? Collections.emptyList() : Collections.singletonList(data);
    }
}
