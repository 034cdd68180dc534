/*
 * Holds one composable lambda, built once when the class loads, so every use shares the same
 * instance. The lambda body is constructed with the argument 12.
 */
package com.dravodor.motionex.ui.navigation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.dravodor.motionex.tasks.ui.ComposableSingletons$MyTasksScreenKt$$ExternalSyntheticLambda2;

public abstract class ComposableSingletons$MotionExNavHostKt {
  public static final ComposableLambdaImpl _lambda$_1682178272;

  static {
    ComposableSingletons$MyTasksScreenKt$$ExternalSyntheticLambda2 body =
        new ComposableSingletons$MyTasksScreenKt$$ExternalSyntheticLambda2(12);
    // The key -1682178272 is the same number that appears in the field name.
    _lambda$_1682178272 = new ComposableLambdaImpl(-1682178272, false, body);
  }
}
