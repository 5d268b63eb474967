/*
 * Holds three values fixed at construction in final public fields: a raw Class, a name, and an int
 * kind.
 */
package aspect;

/**
 * Where a handle comes from: the parser's declaring class and name, and the handle's kind.
 */
public class HandleFactory {

    public final Class declaringClass;
    public final String name;
    public final int kind;

    public HandleFactory(Class declaringClass, String name, int kind) {
        this.declaringClass = declaringClass;
        this.name = name;
        this.kind = kind;
    }
}
