/*
 * An edit command that empties the buffer by replacing the range from 0 to the text's length with
 * an empty string; all instances are equal and share one class-based hash.
 */
package unnamed;

public final class DeleteAllCommand implements EditCommand {
    @Override
    public final void applyTo(EditingBuffer editingBuffer) {
        editingBuffer.replace("", 0, ((TextStore) editingBuffer.text).length());
    }

    public final boolean equals(Object obj) {
        return obj instanceof DeleteAllCommand;
    }

    public final int hashCode() {
        return ClassRefs.of(DeleteAllCommand.class).hashCode();
    }

    public final String toString() {
        return "DeleteAllCommand()";
    }
}
