// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// a to-many relationship ({"data": [{"type", "id"}, ...]}).
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HasMany<T extends Resource> {
    private final List<ResourceIdentifier> linkage;

    HasMany(List<ResourceIdentifier> linkage) {
        this.linkage = linkage;
    }

    /** The identifiers of the related resources, in their order. */
    public List<ResourceIdentifier> get() {
        return Collections.unmodifiableList(linkage);
    }

    public ResourceIdentifier get(int index) {
        return linkage.get(index);
    }

    /**
     * The related resources found in the document, one per identifier and at the same index; an
     * identifier the document does not hold gives null there.
     */
    @SuppressWarnings("unchecked")
    public List<T> get(Document document) {
        List<T> resources = new ArrayList<>(linkage.size());
        for (ResourceIdentifier identifier : linkage) {
            resources.add(document == null ? null : (T) document.find(identifier));
        }
        return resources;
    }
}
