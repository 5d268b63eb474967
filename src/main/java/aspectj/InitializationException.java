/*
 * Runtime wrapper for a failure during initialization; its message names what was being
 * initialized and adds the cause, unless the cause is null.
 */
package aspectj;

public class InitializationException extends RuntimeException {
    public Throwable cause;

    public InitializationException(String message, Throwable cause) {
        super((cause != null) ? ("Exception while initializing " + message + ": " + cause) : message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
