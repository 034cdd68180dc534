/*
 * Holds the shared error reporter; it is volatile, so a replacement is visible to threads that
 * read the field afterwards.
 */
package unnamed;

public abstract class LoggerHolder {
    public static volatile ErrorReporter logger = ReporterDefaults.defaultReporter;
}
