/*
 * Updates three MutableState3 holders from one incoming value, with caseIndex choosing how.
 */
package unnamed;

public final class StateUpdater implements ItemTransform {
    public final int caseIndex;
    public final MutableState3 firstState;
    public final MutableState3 secondState;
    public final MutableState3 thirdState;

    @Override // unnamed.ItemTransform
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        MutableState3 mutableState3 = this.thirdState;
        MutableState3 mutableState32 = this.secondState;
        MutableState3 mutableState33 = this.firstState;
        switch (i) {
            case 0:
                Float zero = 0.0F;
                TransitionEvent transitionEvent = (TransitionEvent) obj;
                // Case 0 toggles the first state: a value above 1 becomes 1, and any other value
                // becomes 2. For example, 1.0 becomes 2.0 and 2.0 becomes 1.0. The other two
                // states are reset to 0.
                mutableState33.setValue(Float.valueOf(!(((Number)mutableState33.getValue()).floatValue() > 1.0F) ? 2.0F : 1.0F));
                mutableState32.setValue(zero);
                mutableState3.setValue(zero);
                return unit;
            case 1:
                String str = (String) obj;
                // Cases 1 and the default behave the same way. A non-null string goes to the first
                // state, the second is cleared to null and the third is set to false. A null
                // string throws NullPointerException before any state changes.
                str.getClass();
                mutableState33.setValue(str);
                mutableState32.setValue(null);
                mutableState3.setValue(false);
                return unit;
            default:
                String str2 = (String) obj;
                str2.getClass();
                mutableState33.setValue(str2);
                mutableState32.setValue(null);
                mutableState3.setValue(false);
                return unit;
        }
    }

    /**
     * invoke casts obj to TransitionEvent for case 0 and to String otherwise. The first state must
     * hold a Number for case 0, because its value is read as one.
     */
    public StateUpdater(MutableState3 mutableState3, MutableState3 mutableState32, MutableState3 mutableState33, int i) {
        this.caseIndex = i;
        this.firstState = mutableState3;
        this.secondState = mutableState32;
        this.thirdState = mutableState33;
    }
}
