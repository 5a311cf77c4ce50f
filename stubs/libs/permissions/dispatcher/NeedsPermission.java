// Stand-in for PermissionsDispatcher's annotation (the library is not available to this build);
// the app ships its generated dispatcher, so this only has to compile and be kept on the class.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that needs the permissions; the generated dispatcher calls it once they are granted.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
