/*
 * The two outcomes of a dialog: it was dismissed, or its action was performed.
 */
package unnamed;

public enum DialogState {
   Dismissed,
   ActionPerformed;
}
