package unnamed;

public class FlagConfig {
    public static final DefaultFlagConfig DEFAULT = new DefaultFlagConfig(-1, false, false);
    public final boolean isEnabled;
    public final boolean isStrict;

    static {
        new FlagConfig(-1, true, false);
        new FlagConfig(76, false, true);
        new FlagConfig(64, false, true);
    }

    public FlagConfig(int value, boolean isEnabled, boolean isStrict) {
        this.isEnabled = isEnabled;
        this.isStrict = isStrict;
        // The two flags are mutually exclusive: passing both as true makes construction fail with
        // a requirement error.
        if (isEnabled && isStrict) {
            ErrorHelper.failRequirement("Failed requirement.");
            throw null;
        }
    }
}
