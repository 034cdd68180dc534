/*
 * A modifier node that makes its element unfocusable whenever focus settings are applied, and
 * requires sheet to be set.
 */
package unnamed;

public final class ChildWindowHost extends ModifierNode implements FocusSettingsNode {

    public FocusSettingsProvider sheet;

    @Override
    public final void applyFocusSettings(FocusSettings settings) {
        this.sheet.getClass();
        settings.setCanFocus(false);
    }
}
