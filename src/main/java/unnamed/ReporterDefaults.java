package unnamed;

import com.dravodor.motionex.appcore.NullErrorReporter;

/** The reporter in place until the application installs its own: the one that drops everything. */
public final class ReporterDefaults {
    public static final ErrorReporter defaultReporter = NullErrorReporter.INSTANCE;
}
