/*
 * Captures the arguments of one EmptyStateView call so Compose can run it again with the same
 * title, icon, message, action pair, modifier and flags.
 */
package com.dravodor.motionex.appcore;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class EmptyStateViewKt$$ExternalSyntheticLambda1 implements Function2 {
    public final /* synthetic */ String f$0;
    public final /* synthetic */ ImageVector f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ Pair f$3;
    public final /* synthetic */ Modifier f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int f$6;

    public /* synthetic */ EmptyStateViewKt$$ExternalSyntheticLambda1(String title, ImageVector icon, String message, Pair action, Modifier modifier, int changed, int defaults) {
        this.f$0 = title;
        this.f$1 = icon;
        this.f$2 = message;
        this.f$3 = action;
        this.f$4 = modifier;
        this.f$5 = changed;
        this.f$6 = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        ComposerImpl it = (ComposerImpl) composer;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the captured changed flags before updateChangedFlags, and the defaults
        // mask f$6 is passed through unchanged.
        int $changed = AnchoredGroupPath.updateChangedFlags(this.f$5 | 1);
        DeviceModelKt.EmptyStateView(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, it, $changed, this.f$6);
        return Unit.INSTANCE;
    }
}
