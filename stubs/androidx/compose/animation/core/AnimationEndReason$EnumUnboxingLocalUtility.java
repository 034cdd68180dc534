// Stands in for the R8 outline helper the recovered code reaches under this Compose animation-core name:
// one step of a data-class hash (add the next field's hash, then multiply).
package androidx.compose.animation.core;

public final class AnimationEndReason$EnumUnboxingLocalUtility {
    private AnimationEndReason$EnumUnboxingLocalUtility() {}

    public static int m(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
