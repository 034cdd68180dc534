// Stand-in for media3's PlaybackException (androidx.media3.common): why playback failed.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Every other code is named as unspecified here; media3 names each code it defines.
     */
    public String getErrorCodeName() {
        return errorCode == ERROR_CODE_IO_FILE_NOT_FOUND ? "ERROR_CODE_IO_FILE_NOT_FOUND" : "ERROR_CODE_IO_UNSPECIFIED";
    }
}
