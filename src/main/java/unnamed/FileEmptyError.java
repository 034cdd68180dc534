/*
 * Singleton FileError for an empty file: every instance equals every other one and shares a single
 * fixed hash code.
 */
package unnamed;

public final class FileEmptyError extends FileError {
    public static final FileEmptyError INSTANCE = new FileEmptyError("File is empty");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileEmptyError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 686388622;
    }

    @Override
    public final String toString() {
        // Returns a short name, not the message passed to the constructor.
        return "FileEmpty";
    }

    public FileEmptyError(String message) {
        super(message);
    }
}
