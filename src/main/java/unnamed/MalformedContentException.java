/*
 * IOException that carries two extra facts, whether the content itself was malformed and a data
 * type code, and appends both to its message.
 */
package unnamed;

import java.io.IOException;

public class MalformedContentException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    /**
     * wrap marks the content as malformed and keeps the runtime exception as the cause.
     * unsupported sets the flag false and has no cause. Both use dataType 1.
     */
    public static MalformedContentException wrap(RuntimeException runtimeException, String str) {
        return new MalformedContentException(str, runtimeException, true, 1);
    }

    public static MalformedContentException unsupported(String str) {
        return new MalformedContentException(str, null, false, 1);
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        String message = super.getMessage();
        // For example, the message "bad" from wrap gives "bad {contentIsMalformed=true,
        // dataType=1}". A null message drops the leading text and the space.
        return (message != null ? message + " " : "") + "{contentIsMalformed=" + this.contentIsMalformed + ", dataType=" + this.dataType + "}";
    }

    public MalformedContentException(String str, Throwable th, boolean z, int i) {
        super(str, th);
        this.contentIsMalformed = z;
        this.dataType = i;
    }
}
