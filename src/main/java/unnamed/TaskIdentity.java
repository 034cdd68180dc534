/*
 * Identifies a task by its string id alone: equals and hashCode use only taskId, so two instances
 * with the same id act as the same key. A null id makes both throw.
 */
package unnamed;

public final class TaskIdentity extends BaseTask {
    public final String taskId;

    public TaskIdentity(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof TaskIdentity) && this.taskId.equals(((TaskIdentity) obj).taskId));
    }

    @Override
    public final int hashCode() {
        return this.taskId.hashCode();
    }

    @Override
    public final String toString() {
        return Mode.concat("Task(id=", this.taskId, ")");
    }
}
