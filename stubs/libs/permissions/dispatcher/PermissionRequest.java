// Stand-in for PermissionsDispatcher's PermissionRequest (the library is not available to this
// build).
package permissions.dispatcher;

/**
 * Handed to the rationale method: {@link #proceed()} asks the system for the permissions,
 * {@link #cancel()} gives up and reports a denial.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
