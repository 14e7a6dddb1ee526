// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// the "type" and "id" pair that names one JSON:API resource.
package moe.banana.jsonapi2;

public class ResourceIdentifier {
    private String type;
    private String id;

    public ResourceIdentifier() {
    }

    ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
