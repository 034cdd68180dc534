/*
 * Holds one shared default setting, built from 1 and DEFAULT.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final DefaultSetting defaultValue = new DefaultSetting(1, DefaultKind.DEFAULT);
}
