// Stand-in for XPopup's PopupInfo: the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.animator.PopupAnimator;

public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean enableDrag = true;
    public PopupAnimator customAnimator;
}
