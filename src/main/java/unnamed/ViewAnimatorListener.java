/*
 * Animation listener that completes one ViewHolderInfo change: kind 0 handles oldHolder, other
 * kinds handle newHolder. When the animation ends, it detaches itself and returns the view to full
 * alpha and zero translation. It then calls owner.c with the holder, removes the holder from
 * owner.r and calls owner.i, in that order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final du0 owner;
    public final ViewHolderInfo holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ViewAnimatorListener(du0 itemAnimator, ViewHolderInfo viewHolderInfo, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        this.kind = i;
        this.owner = itemAnimator;
        this.holder = viewHolderInfo;
        this.animator = viewPropertyAnimator;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        ViewHolderInfo viewHolderInfo = this.holder;
        du0 itemAnimator = this.owner;
        View view = this.view;
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        switch (i) {
            case 0:
                // Detaching first keeps this listener from firing again if the same
                // ViewPropertyAnimator is reused for the view, and the resets leave no animated
                // alpha or offset on it.
                viewPropertyAnimator.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                itemAnimator.c(viewHolderInfo.oldHolder);
                itemAnimator.r.remove(viewHolderInfo.oldHolder);
                itemAnimator.i();
                return;
            default:
                viewPropertyAnimator.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                itemAnimator.c(viewHolderInfo.newHolder);
                itemAnimator.r.remove(viewHolderInfo.newHolder);
                itemAnimator.i();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                // getClass only forces a NullPointerException when owner is null; no other work
                // happens at start.
                this.owner.getClass();
                return;
            default:
                this.owner.getClass();
                return;
        }
    }
}
