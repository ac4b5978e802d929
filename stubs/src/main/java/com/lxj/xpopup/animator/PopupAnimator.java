// Stand-in for XPopup's PopupAnimator: the base of the animations a popup runs when it shows and dismisses.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    /** The popup's content view; set by the popup before initAnimator() runs. */
    public View targetView;
    public int animationDuration = 300;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
