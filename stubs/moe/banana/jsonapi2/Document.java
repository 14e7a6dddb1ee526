// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// a JSON:API document: its primary data (see ObjectDocument and ArrayDocument), the "included"
// resources that relationships resolve against, and its "meta", "links" and "errors".
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

public abstract class Document {
    final List<Resource> included = new ArrayList<>();
    JsonBuffer meta;
    JsonBuffer links;
    List<JsonBuffer> errors;

    /** The document's "meta" object, or null when it has none. */
    public JsonBuffer getMeta() {
        return meta;
    }

    abstract List<? extends Resource> data();

    @SuppressWarnings("unchecked")
    public <T extends Resource> ArrayDocument<T> asArrayDocument() {
        if (this instanceof ArrayDocument) return (ArrayDocument<T>) this;
        throw new IllegalStateException("The document's data is not an array");
    }

    @SuppressWarnings("unchecked")
    public <T extends Resource> ObjectDocument<T> asObjectDocument() {
        if (this instanceof ObjectDocument) return (ObjectDocument<T>) this;
        throw new IllegalStateException("The document's data is not a single resource");
    }

    /** The primary or included resource with the identifier's type and id, or null. */
    Resource find(ResourceIdentifier identifier) {
        Resource found = find(data(), identifier);
        return found != null ? found : find(included, identifier);
    }

    private static Resource find(List<? extends Resource> resources, ResourceIdentifier identifier) {
        for (Resource resource : resources) {
            if (resource != null && identifier.getType().equals(resource.getType())
                    && identifier.getId().equals(resource.getId())) {
                return resource;
            }
        }
        return null;
    }
}
