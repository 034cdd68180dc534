/*
 * Names three possible decisions as plain constants, with no fields or methods.
 */
package unnamed;

public enum DiscardDecision {
    Leave,
    ConfirmDiscard,
    Blocked
}
