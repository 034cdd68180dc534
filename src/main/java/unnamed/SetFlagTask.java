/*
 * Puts a string on the clipboard and then sets a boolean state, with kind choosing the variant.
 * Kinds 0 and 1 set the flag to true, and any other kind sets it to false. Only kind 0 rejects a
 * null key up front, through Objects.requireNonNull. Every branch casts the target to
 * AndroidClipboard, so any other ClipboardAccess implementation fails with ClassCastException.
 */
package unnamed;

import java.util.Objects;

public final class SetFlagTask implements Action {
	public final int kind;

	@Override
	public final Object run() {
		int kind = this.kind;
		UnitResult unit = UnitResult.INSTANCE;
		MutableState3 flag = this.flag;
		String key = this.key;
		ClipboardAccess target = this.target;
		switch (kind) {
			case 0:
                StyledText text = new StyledText(Objects.requireNonNull(key), null, 6);
				AndroidClipboard clipboard = (AndroidClipboard) target;
                clipboard.setText(text);
				flag.setValue(Boolean.TRUE);
				return unit;
			case 1:
				StyledText text2 = new StyledText(key, null, 6);
				AndroidClipboard clipboard2 = (AndroidClipboard) target;
                clipboard2.setText(text2);
				flag.setValue(Boolean.TRUE);
				return unit;
			default:
				StyledText text3 = new StyledText(key, null, 6);
				AndroidClipboard clipboard3 = (AndroidClipboard) target;
                clipboard3.setText(text3);
				flag.setValue(Boolean.FALSE);
				return unit;
		}
    }

	public SetFlagTask(ClipboardAccess target, String key, MutableState3 flag, int i) {
		this.kind = i;
		this.target = target;
		this.key = key;
		this.flag = flag;
	}

    public final MutableState3 flag;
    public final String key;
    public final ClipboardAccess target;
}
