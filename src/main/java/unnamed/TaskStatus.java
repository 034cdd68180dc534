/*
 * Lists ten task states, available through unknown, with a static Companion instance attached.
 */
package unnamed;

public enum TaskStatus {
   available,
   accepted,
   recording,
   uploaded,
   reviewing,
   settled,
   rejected,
   appealed,
   active,
   unknown;

   public static final TaskStatusCompanion Companion = new TaskStatusCompanion();
}
