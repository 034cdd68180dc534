package unnamed;

import android.content.Context;

import com.dravodor.motionex.invite.InviteCodeStore;

import kotlin.jvm.functions.Function0;

/**
 * MainActivity's lazy invite-store initializer: builds the InviteCodeStore on first use, when the
 * activity has a usable context.
 */
public final class InviteStoreFactory implements Function0<InviteCodeStore> {
    public final Context context;
    public final int kind;

    public InviteStoreFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final InviteCodeStore invoke() {
        return new InviteCodeStore(this.context);
    }
}
