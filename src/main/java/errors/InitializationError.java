/*
 * Unchecked Error that carries a message and optionally an underlying cause.
 */
package errors;

public final class InitializationError extends Error {
    public InitializationError(String message) {
        super(message);
    }

    public InitializationError(String message, Throwable cause) {
        super(message, cause);
    }
}
