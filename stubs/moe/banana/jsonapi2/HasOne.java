// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// a to-one relationship ({"data": {"type", "id"}} or {"data": null}).
package moe.banana.jsonapi2;

public class HasOne<T extends Resource> {
    private final ResourceIdentifier linkage;

    HasOne(ResourceIdentifier linkage) {
        this.linkage = linkage;
    }

    /** The identifier of the related resource, or null when the relationship is empty. */
    public ResourceIdentifier get() {
        return linkage;
    }

    /** The related resource found in the document, or null when the document does not hold it. */
    @SuppressWarnings("unchecked")
    public T get(Document document) {
        if (linkage == null || document == null) return null;
        return (T) document.find(linkage);
    }
}
