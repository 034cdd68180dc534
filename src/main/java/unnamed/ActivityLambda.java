package unnamed;

import com.dravodor.motionex.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

/**
 * MainActivity-bound callbacks of the Compose root: kind 0 takes the code submitted on the
 * invite-code screen and kind 1 the code a sign-in carries, both kept as the pending invite code;
 * kind 2 reads an asset file as text (a missing one throws).
 */
public final class ActivityLambda implements Function1<Object, Object> {
    public final MainActivity activity;
    public final int kind;

    public ActivityLambda(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
            case 1:
                this.activity.getInviteStore().setPendingCode((String) arg);
                return kotlin.Unit.INSTANCE;
            default:
                try (InputStream in = this.activity.getAssets().open((String) arg)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
        }
    }
}
