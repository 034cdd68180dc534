/*
 * Holds an optional message and an optional ErrorBody, with equality and hashing over both fields.
 */
package unnamed;

public final class ErrorEnvelope {
    public static final BS3StartXReader Companion = new BS3StartXReader();
    public final String message;
    public final ErrorBody error;

    /**
     * Bit 1 of i marks message as present and bit 2 marks error; an absent field is stored as null
     * whatever was passed, so i = 2 keeps only error.
     */
    public ErrorEnvelope(int i, String message, ErrorBody error) {
        if ((i & 1) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((i & 2) == 0) {
            this.error = null;
            return;
        }
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorEnvelope)) {
            return false;
        }
        ErrorEnvelope other = (ErrorEnvelope) o;
        // Each field is compared with its counterpart through Value.MD5, and both comparisons must
        // pass.
        if (!Value.MD5(message, other.message)) {
            return false;
        }
        if (!Value.MD5(error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String message = this.message;
        // A null field hashes as 0; the result is 31 times the message hash plus the error hash.
        int result = (message == null ? 0 : message.hashCode()) * 31;
        ErrorBody error = this.error;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ErrorEnvelope(message=" + message + ", error=" + error + ")";
    }
}
