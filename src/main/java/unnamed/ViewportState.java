/*
 * Mutable holder pairing a TextBuffer with four int fields, with no logic.
 */
package unnamed;

public final class ViewportState {

    public TextBuffer buffer;
    public int start;
    public int end;
    public int count;
    public int limit;
}
