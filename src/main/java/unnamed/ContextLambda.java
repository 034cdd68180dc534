package unnamed;

import android.content.Context;
import android.provider.Settings;

/** A value read from the context; kind 3 is the platform's Android id (null when absent). */
public final class ContextLambda implements Action {
    public final Context context;
    public final int kind;

    public ContextLambda(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    }
}
