/*
 * Wraps one string as a composable callback. When Compose invokes it with a composer and changed
 * flags, the stored class id decides which composable renders the string.
 */
package com.dravodor.motionex;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;

import com.dravodor.motionex.settings.SupportScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MainActivityKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * Chooses the branch in invoke. Ids 0 and 1 call other screens' composables, while 2 and any
     * other value draw plain Text.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ String f$0;

    public /* synthetic */ MainActivityKt$$ExternalSyntheticLambda1(String text, int classId) {
        this.$r8$classId = classId;
        this.f$0 = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl it = (ComposerImpl) composer;
        int $changed = ((Integer) changed).intValue();
        String text = this.f$0;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // Cases 0 and 1 ignore the incoming flags and always pass updateChangedFlags(1).
                UpdateRequiredGateKt.UpdateRequiredGate(text, it, AnchoredGroupPath.updateChangedFlags(1));
                break;
            case 1:
                SupportScreenKt.bullet(text);
                break;
            case 2:
                // Skips only when the low two bits equal 2 and the composer allows skipping. For
                // example, $changed 2 skips, while 3 gives 3 and 0 gives 0, so both draw the text.
                if ((3 & $changed) != 2 || !it.getSkipping()) {
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 0, 0, 131070);
                    break;
                } else {
                    it.skipToGroupEnd();
                    break;
                }
            default:
                if ((3 & $changed) != 2 || !it.getSkipping()) {
                    TextKt.Text__4IGK_g(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, it, 0, 0, 131070);
                    break;
                } else {
                    it.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }

    /**
     * The middle int is ignored, so this constructor behaves exactly like the two-argument one.
     */
    public /* synthetic */ MainActivityKt$$ExternalSyntheticLambda1(String text, int overloadMarker, int classId) {
        this.$r8$classId = classId;
        this.f$0 = text;
    }
}
