// Stand-in for PermissionsDispatcher's annotation (the library is not available to this build);
// the app ships its generated dispatcher, so this only has to compile and be kept on the class.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity or fragment whose permission requests go through a generated dispatcher.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
