/*
 * Auth exception wrapping an unexpected failure: the message is fixed, and equality, hashing and
 * getCause all go through the wrapped throwable, so two instances with equal causes are equal.
 */
package unnamed;

public final class UnexpectedErrorException extends AuthException {
    public final Throwable cause;

    public UnexpectedErrorException(Throwable th) {
        super("Unexpected error.", th);
        // The cause is also kept in this field, which getCause returns; equals and hashCode
        // dereference it, so it must be non-null for them to work.
        this.cause = th;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnexpectedErrorException)) {
            return false;
        }
        return this.cause.equals(((UnexpectedErrorException) obj).cause);
    }

    public final Throwable getCause() {
        return this.cause;
    }

    public final int hashCode() {
        return this.cause.hashCode();
    }

    public final String toString() {
        return "Unknown(cause=" + this.cause + ")";
    }
}
