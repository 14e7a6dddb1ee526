// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// base of the @JsonApi response classes; remembers the document it was read from, so that its
// relationships can be resolved against that document's resources.
package moe.banana.jsonapi2;

public abstract class Resource extends ResourceIdentifier {
    private transient Document document;

    public Document getDocument() {
        return document;
    }

    void setDocument(Document document) {
        this.document = document;
    }
}
