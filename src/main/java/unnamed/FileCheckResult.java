/*
 * Outcomes of checking a file: absent, no valid data, or too small.
 */
package unnamed;

public enum FileCheckResult {
    NoFile,
    NoValidData,
    TooSmall
}
