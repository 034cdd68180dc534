package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The app's error and event reporter as its classes call it under several names. Events become
 * breadcrumbs and errors become reports, so every spelling lands on the two operations of the
 * reporter that implements it.
 */
public interface ErrorReporter {
    void report(Throwable throwable, Map attributes, List tags);

    void breadcrumb(String category, String message, Map data);

    default void reportError(Throwable throwable, Map attributes, List tags) {
        report(throwable, attributes, tags);
    }

    default void error(Throwable throwable, Map attributes, List tags) {
        report(throwable, attributes, tags);
    }

    default void logError(Throwable throwable, Map attributes, List tags) {
        report(throwable, attributes, tags);
    }

    default void event(String category, String name, Map attributes) {
        breadcrumb(category, name, attributes);
    }

    default void event(String name, Map attributes) {
        breadcrumb("event", name, attributes);
    }

    default void log(String category, String name, Map attributes) {
        breadcrumb(category, name, attributes);
    }

    default void logEvent(String category, String name, Map attributes) {
        breadcrumb(category, name, attributes);
    }

    default void track(String category, String name, Map attributes) {
        breadcrumb(category, name, attributes);
    }

    default void info(String category, String name, Map attributes) {
        breadcrumb(category, name, attributes);
    }

    default void logMetric(String name, Map attributes) {
        breadcrumb("metric", name, attributes);
    }

    default void setUser(String userId) {
    }
}
