/*
 * Serves as the body of a disposable effect. Each call builds a SettingsLifecycleObserver,
 * registers it on the owner's lifecycle, and returns a dispose object that holds the owner and the
 * observer. The observer's kind mirrors this object's kind: 0 maps to 0, and anything else maps to
 * 1.
 */
package com.dravodor.motionex.settings;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.compose.NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1;

import kotlin.jvm.functions.Function1;

public final class SettingsScreenEffect implements Function1 {
    /**
     * Any value other than 0 falls into the orientation branch.
     */
    public final int kind;
    public final LifecycleOwner owner;
    public final Context context;
    public final MutableState state;

    public SettingsScreenEffect(LifecycleOwner lifecycleOwner, Context context, MutableState mutableState, int kind) {
        this.kind = kind;
        this.owner = lifecycleOwner;
        this.context = context;
        this.state = mutableState;
    }

    // Registers a lifecycle observer and returns the dispose handle that removes it again.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is ignored; only the fields decide what gets registered.
        switch (this.kind) {
            case 0:
                SettingsLifecycleObserver settingsLifecycleObserver = new SettingsLifecycleObserver(this.context, this.state, 0);
                this.owner.getLifecycle().addObserver(settingsLifecycleObserver);
                // Every call adds a fresh observer, so the returned handle must be disposed before
                // the next call or both observers stay registered.
                return new NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1(this.owner, 14, settingsLifecycleObserver);
            default:
                SettingsLifecycleObserver settingsLifecycleObserver2 = new SettingsLifecycleObserver(this.context, this.state, 1);
                this.owner.getLifecycle().addObserver(settingsLifecycleObserver2);
                return new NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1(this.owner, 13, settingsLifecycleObserver2);
        }
    }
}
