/*
 * Keeps Compose state and the activity in step each time the screen resumes, with the behaviour
 * picked by kind. With kind 0, every ON_RESUME stores the result of DeepLinkRoute.status(context)
 * into the state. With any other kind, ON_RESUME reads an orientation integer from the state and
 * applies it to the activity found from the context. All other lifecycle events are ignored.
 */
package com.dravodor.motionex.settings;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravodor.motionex.notifications.DeepLinkRoute;

import io.sentry.DateUtils;

public final class SettingsLifecycleObserver implements LifecycleEventObserver {
    /**
     * 0 selects the status refresh; every other value selects orientation.
     */
    public final int kind;
    public final Context context;
    /**
     * Kind 0 writes this state; other kinds only read it and need a Number in it.
     */
    public final MutableState state;

    public SettingsLifecycleObserver(Context context, MutableState mutableState, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = mutableState;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle$Event event) {
        switch (this.kind) {
            case 0:
                // Refresh the notification status when returning to the screen.
                MutableState notificationsState = this.state;
                Context context = this.context;
                if (event == Lifecycle$Event.ON_RESUME) {
                    notificationsState.setValue(DeepLinkRoute.status(context));
                    return;
                }
                return;
            default:
                // Re-apply the chosen screen orientation on resume.
                MutableState mutableState = this.state;
                if (event == Lifecycle$Event.ON_RESUME) {
                    // If no activity can be found from the context, the orientation is simply not
                    // applied.
                    Activity activityFindActivity = DateUtils.findActivity(this.context);
                    if (activityFindActivity != null) {
                        // The value is read on each resume, so a later change to the state takes
                        // effect on the next resume.
                        activityFindActivity.setRequestedOrientation(((Number) mutableState.getValue()).intValue());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
