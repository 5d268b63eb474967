package aspectj;

/**
 * Marker for members that can be formatted as text.
 */
public interface Formattable {
}
