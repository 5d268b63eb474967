/*
 * Marker interfaces for reflective calls and for the handles that describe them.
 */
package aspectj;

public interface Reflective {
    public static interface ReflectiveHandle {
    }
}
