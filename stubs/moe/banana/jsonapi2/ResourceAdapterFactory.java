// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// the Moshi adapters for JSON:API documents, resources and relationships. Resource classes are
// registered by their @JsonApi type; a resource's fields are its "attributes", except the HasOne
// and HasMany fields, which are its "relationships" (names from @Json, else the field's name).
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceAdapterFactory implements JsonAdapter.Factory {
    private final Map<String, Class<? extends Resource>> types;

    private ResourceAdapterFactory(Map<String, Class<? extends Resource>> types) {
        this.types = types;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Class<? extends Resource>> types = new LinkedHashMap<>();

        @SafeVarargs
        public final Builder add(Class<? extends Resource>... resources) {
            for (Class<? extends Resource> resource : resources) {
                JsonApi jsonApi = resource.getAnnotation(JsonApi.class);
                if (jsonApi == null) throw new IllegalArgumentException(resource + " has no @JsonApi type");
                types.put(jsonApi.type(), resource);
            }
            return this;
        }

        public ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(new LinkedHashMap<>(types));
        }
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) return null;
        Class<?> raw = Types.getRawType(type);
        if (Document.class.isAssignableFrom(raw)) return new DocumentAdapter(raw, moshi).nullSafe();
        if (raw == HasOne.class) return new HasOneAdapter().nullSafe();
        if (raw == HasMany.class) return new HasManyAdapter().nullSafe();
        if (Resource.class.isAssignableFrom(raw) && !Modifier.isAbstract(raw.getModifiers())) {
            return new ResourceAdapter<>(raw.asSubclass(Resource.class), moshi).nullSafe();
        }
        return null;
    }

    private static Map<?, ?> object(Object json, String what) {
        if (json instanceof Map) return (Map<?, ?>) json;
        throw new JsonDataException("Expected " + what + " object but was " + json);
    }

    private static ResourceIdentifier identifier(Object json) {
        if (json == null) return null;
        Map<?, ?> map = object(json, "a resource identifier");
        return new ResourceIdentifier((String) map.get("type"), (String) map.get("id"));
    }

    private static void writeIdentifier(JsonWriter writer, ResourceIdentifier identifier) throws IOException {
        writer.beginObject().name("type").value(identifier.getType()).name("id").value(identifier.getId()).endObject();
    }

    private final class DocumentAdapter extends JsonAdapter<Document> {
        private final Class<?> expected;
        private final Moshi moshi;

        DocumentAdapter(Class<?> expected, Moshi moshi) {
            this.expected = expected;
            this.moshi = moshi;
        }

        @Override
        public Document fromJson(JsonReader reader) throws IOException {
            Map<?, ?> json = object(reader.readJsonValue(), "a JSON:API document");
            Object data = json.get("data");
            Document document;
            if (data instanceof List) {
                ArrayDocument<Resource> array = new ArrayDocument<>();
                for (Object item : (List<?>) data) array.add(resource(item, true));
                document = array;
            } else {
                document = new ObjectDocument<>(data == null ? null : resource(data, true));
            }
            if (json.get("included") instanceof List) {
                for (Object item : (List<?>) json.get("included")) {
                    Resource resource = resource(item, false);
                    if (resource != null) document.included.add(resource);
                }
            }
            document.meta = json.get("meta") == null ? null : new JsonBuffer(json.get("meta"));
            document.links = json.get("links") == null ? null : new JsonBuffer(json.get("links"));
            if (json.get("errors") instanceof List) {
                document.errors = new ArrayList<>();
                for (Object error : (List<?>) json.get("errors")) document.errors.add(new JsonBuffer(error));
            }
            for (Resource resource : document.data()) resource.setDocument(document);
            for (Resource resource : document.included) resource.setDocument(document);
            if (!expected.isInstance(document)) {
                throw new JsonDataException("Expected " + expected.getSimpleName() + " at " + reader.getPath());
            }
            return document;
        }

        /** Reads one resource object as the class registered for its type; included resources of
         * an unknown type are left out. */
        private Resource resource(Object json, boolean primary) {
            Object type = object(json, "a resource").get("type");
            Class<? extends Resource> resourceClass = types.get(type);
            if (resourceClass == null) {
                if (primary) throw new JsonDataException("No resource class is registered for type " + type);
                return null;
            }
            return moshi.adapter(resourceClass).fromJsonValue(json);
        }

        @Override
        public void toJson(JsonWriter writer, Document document) throws IOException {
            writer.beginObject();
            if (document instanceof ArrayDocument) {
                writer.name("data");
                writeResources(writer, document.data());
            } else if (document.errors == null) {
                Resource resource = ((ObjectDocument<?>) document).get();
                writer.name("data");
                if (resource == null) writer.nullValue();
                else writeResource(writer, resource);
            }
            if (!document.included.isEmpty()) {
                writer.name("included");
                writeResources(writer, document.included);
            }
            if (document.meta != null) writer.name("meta").jsonValue(document.meta.value);
            if (document.links != null) writer.name("links").jsonValue(document.links.value);
            if (document.errors != null) {
                writer.name("errors").beginArray();
                for (JsonBuffer error : document.errors) writer.jsonValue(error.value);
                writer.endArray();
            }
            writer.endObject();
        }

        private void writeResources(JsonWriter writer, List<? extends Resource> resources) throws IOException {
            writer.beginArray();
            for (Resource resource : resources) writeResource(writer, resource);
            writer.endArray();
        }

        @SuppressWarnings("unchecked")
        private void writeResource(JsonWriter writer, Resource resource) throws IOException {
            moshi.adapter((Class<Resource>) resource.getClass()).toJson(writer, resource);
        }
    }

    private static final class ResourceAdapter<T extends Resource> extends JsonAdapter<T> {
        private final Class<T> resourceClass;
        private final String type;
        private final List<Member> attributes = new ArrayList<>();
        private final List<Member> relationships = new ArrayList<>();

        ResourceAdapter(Class<T> resourceClass, Moshi moshi) {
            this.resourceClass = resourceClass;
            JsonApi jsonApi = resourceClass.getAnnotation(JsonApi.class);
            this.type = jsonApi == null ? null : jsonApi.type();
            for (Class<?> c = resourceClass; c != Resource.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || field.getName().contains("$")) {
                        continue;
                    }
                    field.setAccessible(true);
                    Json json = field.getAnnotation(Json.class);
                    JsonAdapter<Object> adapter = moshi.adapter(field.getGenericType(),
                            Types.getFieldJsonQualifierAnnotations(c, field.getName()), field.getName());
                    Member member = new Member(field, json != null ? json.name() : field.getName(), adapter);
                    Class<?> fieldType = field.getType();
                    (fieldType == HasOne.class || fieldType == HasMany.class ? relationships : attributes).add(member);
                }
            }
        }

        @Override
        public T fromJson(JsonReader reader) throws IOException {
            Map<?, ?> json = object(reader.readJsonValue(), "a resource");
            T resource;
            try {
                resource = resourceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(resourceClass + " needs a constructor without arguments", e);
            }
            resource.setType((String) json.get("type"));
            resource.setId((String) json.get("id"));
            read(attributes, json.get("attributes"), resource);
            read(relationships, json.get("relationships"), resource);
            return resource;
        }

        private static void read(List<Member> members, Object json, Object resource) {
            if (json == null) return;
            Map<?, ?> values = object(json, "an attributes or relationships");
            for (Member member : members) {
                if (values.containsKey(member.name)) member.set(resource, member.adapter.fromJsonValue(values.get(member.name)));
            }
        }

        @Override
        public void toJson(JsonWriter writer, T resource) throws IOException {
            writer.beginObject();
            writer.name("type").value(resource.getType() != null ? resource.getType() : type);
            if (resource.getId() != null) writer.name("id").value(resource.getId());
            write(writer, "attributes", attributes, resource);
            write(writer, "relationships", relationships, resource);
            writer.endObject();
        }

        private static void write(JsonWriter writer, String name, List<Member> members, Object resource) throws IOException {
            if (members.isEmpty()) return;
            writer.name(name).beginObject();
            for (Member member : members) {
                Object value = member.get(resource);
                writer.name(member.name);
                if (value == null) writer.nullValue();
                else member.adapter.toJson(writer, value);
            }
            writer.endObject();
        }
    }

    private static final class Member {
        final Field field;
        final String name;
        final JsonAdapter<Object> adapter;

        Member(Field field, String name, JsonAdapter<Object> adapter) {
            this.field = field;
            this.name = name;
            this.adapter = adapter;
        }

        Object get(Object resource) {
            try {
                return field.get(resource);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }

        void set(Object resource, Object value) {
            try {
                field.set(resource, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final class HasOneAdapter extends JsonAdapter<HasOne<?>> {
        @Override
        public HasOne<?> fromJson(JsonReader reader) throws IOException {
            return new HasOne<>(identifier(object(reader.readJsonValue(), "a relationship").get("data")));
        }

        @Override
        public void toJson(JsonWriter writer, HasOne<?> relationship) throws IOException {
            writer.beginObject().name("data");
            if (relationship.get() == null) writer.nullValue();
            else writeIdentifier(writer, relationship.get());
            writer.endObject();
        }
    }

    private static final class HasManyAdapter extends JsonAdapter<HasMany<?>> {
        @Override
        public HasMany<?> fromJson(JsonReader reader) throws IOException {
            List<ResourceIdentifier> linkage = new ArrayList<>();
            Object data = object(reader.readJsonValue(), "a relationship").get("data");
            if (data instanceof List) for (Object item : (List<?>) data) linkage.add(identifier(item));
            return new HasMany<>(linkage);
        }

        @Override
        public void toJson(JsonWriter writer, HasMany<?> relationship) throws IOException {
            writer.beginObject().name("data").beginArray();
            for (ResourceIdentifier identifier : relationship.get()) writeIdentifier(writer, identifier);
            writer.endArray().endObject();
        }
    }
}
