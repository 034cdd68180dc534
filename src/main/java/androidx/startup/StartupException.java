/*
 * Wraps a runtime exception with an integer classId and formats input-position errors by quoting a
 * short window of the input with the marked range in brackets. The classId chosen by each
 * constructor or factory also decides which branch fillInStackTrace takes.
 */
package androidx.startup;

import android.os.Parcel;

public class StartupException extends RuntimeException {
    public final int classId;

    public StartupException(int classId) {
        super();
        this.classId = classId;
    }

    public StartupException(int classId, String message, Throwable cause) {
        super(message, cause);
        this.classId = classId;
    }

    public StartupException(String message, Parcel parcel) {
        // The message gains the parcel's current read position and total size, so "bad" becomes,
        // for example, "bad Parcel: pos=12 size=40".
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        this.classId = 4;
    }

    public StartupException(String message, int classId) {
        super(message);
        this.classId = classId;
    }

    public StartupException(Throwable cause) {
        super(cause);
        this.classId = 0;
    }

    public static StartupException atPosition(String message, int position, String input) {
        // Marks exactly one character, so position must be below input.length() or the substring
        // call throws.
        return new StartupException(msg(position, position + 1, message, input), 6);
    }

    // Builds "message: ...context[marked]context..." around the range [start, end) of the input.
    public static String msg(int start, int end, String message, String input) {
        // A negative end means the range runs to the end of input. For example, with input
        // "abcdefghijklmnop" (16 chars), start 10, end 11 and message "bad", the result is "bad:
        // ...fghij[k]lmnop". Because start > 8, the prefix is cut to five chars, and because only
        // 5 chars follow end, the whole tail is kept.
        if (end < 0) {
            end = input.length();
        }
        StringBuilder sb = new StringBuilder(message);
        sb.append(": ");
        if (start > 8) {
            sb.append("...");
            sb.append(input, start - 5, start);
        } else {
            sb.append(input, 0, start);
        }
        sb.append('[');
        sb.append(input.substring(start, end));
        sb.append(']');
        if (input.length() - end > 8) {
            sb.append(input, end, end + 5);
            sb.append("...");
        } else {
            sb.append(input, end, input.length());
        }
        return sb.toString();
    }

    public static StartupException withBounds(int start, int end, String message, String input) {
        return new StartupException(msg(start, end, message, input), 6);
    }

    @Override
    public Throwable fillInStackTrace() {
        switch (this.classId) {
            case 6:
                // Position errors skip capturing a stack trace.
                synchronized (this) {
                }
                return this;
            default:
                return super.fillInStackTrace();
        }
    }
}
