/*
 * Decrements an int but never below zero: 5 gives 4, while 0 and -3 give 0.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

public final class DecrementOperator implements IntUnaryOperator {
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int value) {
        if (value > 0) {
            return value - 1;
        }
        return 0;
    }
}
