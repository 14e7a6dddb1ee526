// Stand-in for moe.banana.jsonapi2 (no registry serves it), written from this app's callers:
// marks a resource class with the JSON:API "type" it is read from and written as.
package moe.banana.jsonapi2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonApi {
    String type();
}
