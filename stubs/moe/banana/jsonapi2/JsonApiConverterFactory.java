// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// the Retrofit converter for JSON:API bodies. It takes documents and resources (a resource is
// read as the primary data of an object document) and leaves every other type to the next
// converter factory.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.ByteString;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonApiConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/vnd.api+json");

    private final Moshi moshi;

    private JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static JsonApiConverterFactory create(Moshi moshi) {
        return new JsonApiConverterFactory(moshi);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = Types.getRawType(type);
        if (Document.class.isAssignableFrom(raw)) {
            JsonAdapter<?> adapter = moshi.adapter(raw);
            return body -> {
                try (body) {
                    return adapter.fromJson(body.source());
                }
            };
        }
        if (Resource.class.isAssignableFrom(raw)) {
            JsonAdapter<ObjectDocument> adapter = moshi.adapter(ObjectDocument.class);
            return body -> {
                try (body) {
                    return adapter.fromJson(body.source()).get();
                }
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        Class<?> raw = Types.getRawType(type);
        if (Document.class.isAssignableFrom(raw)) {
            JsonAdapter<Document> adapter = moshi.adapter(Document.class);
            return (Document value) -> RequestBody.create(ByteString.encodeUtf8(adapter.toJson(value)), MEDIA_TYPE);
        }
        if (Resource.class.isAssignableFrom(raw)) {
            JsonAdapter<Document> adapter = moshi.adapter(Document.class);
            return (Resource value) -> RequestBody.create(ByteString.encodeUtf8(adapter.toJson(new ObjectDocument<>(value))), MEDIA_TYPE);
        }
        return null;
    }
}
