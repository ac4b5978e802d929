/*
 * Moves a view to follow a finger drag within given bounds and stops the two weapon views from
 * being dragged across each other horizontally. setWeaponView stores both weapon views, and
 * touchDrag reads both of their ids on each ACTION_DOWN, so both must be set before a drag starts.
 * ACTION_DOWN saves the view position and raw touch point and picks the other weapon view as the
 * obstacle. ACTION_MOVE then places the view by the raw finger delta from those saved values. All
 * drag state is static, so one drag is tracked at a time.
 */
package com.pelriren.geekgamer.utils;

import android.view.MotionEvent;
import android.view.View;

import com.prirario.utils.VariableData;
import com.galbemex.common.util.LogUtils;

public class TouchDragUtils {
    public static final String TAG = "TouchDragUtils";
    /**
     * Saved on ACTION_DOWN; each move is measured from these values, not from the previous move.
     */
    private static float mViewStartX;
    private static float mViewStartY;
    private static float mTouchStartX;
    private static float mTouchStartY;
    /**
     * mStaticView is the weapon view not being dragged, or null, which skips the collision check.
     */
    private static View mWeapon0View;
    private static View mWeapon1View;
    private static View mStaticView;

    /**
     * Returns true on every path, so all events given to it are consumed.
     */
    public static Boolean touchDrag(View view, MotionEvent event, int parentW, int parentH) {
        Boolean bConsume = true;
        if (null == view || null == event) return bConsume;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mViewStartX = view.getX();
                mViewStartY = view.getY();
                mTouchStartX = event.getRawX();
                mTouchStartY = event.getRawY();
                if (view.getId() == mWeapon0View.getId()) {
                    LogUtils.LOGD(TAG, "touchDrag: Weapon1 touchDrag.");
                    mStaticView = mWeapon1View;
                } else if (view.getId() == mWeapon1View.getId()) {
                    LogUtils.LOGD(TAG, "touchDrag: Weapon2 touchDrag.");
                    mStaticView = mWeapon0View;
                } else {
                    mStaticView = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = 0;
                int nowY = 0;
                // Both branches give start x plus the raw finger delta. For example, a view at 100
                // touched at 300 with the finger now at 350 goes to 150. The branch only picks
                // which snap and which bound apply.
                if (event.getRawX() > mTouchStartX) {
                    nowX = (int) (mViewStartX + (event.getRawX() - mTouchStartX));
                    // Check
                    if (null != mStaticView) {
                        boolean isOverlap = isOverlap(mStaticView, nowX, (int) view.getY(), view.getWidth(), view.getHeight());
                        if (isOverlap) {
                            LogUtils.LOGD(TAG, "touchDrag: Overlap, just break.");
                            // Snaps the view so its right edge meets the obstacle's left edge; for
                            // example, an obstacle at 400 and a width of 80 give 320.
                            if (view.getX() < mStaticView.getX()) {
                                nowX = (int) mStaticView.getX() - view.getWidth();
                            }
                        }
                    }
                    //----------------Check------------------

                    if (nowX + view.getWidth() < parentW) {
                        // A move past parentW is dropped rather than clamped, so the view stays
                        // where it was.
                        view.setX(nowX);
                    }
                } else {
                    nowX = (int) (mViewStartX - (mTouchStartX - event.getRawX()));
                    // Check
                    if (null != mStaticView) {
                        boolean isOverlap = isOverlap(mStaticView, nowX, (int) view.getY(), view.getWidth(), view.getHeight());
                        if (isOverlap) {
                            LogUtils.LOGD(TAG, "touchDrag: Overlap, just break.");
                            if (view.getX() > mStaticView.getX()) {
                                // Snaps to the obstacle's right side, offset by the dragged view's
                                // own width; for example, 400 plus 80 gives 480.
                                nowX = (int) mStaticView.getX() + view.getWidth();
                            }
                        }
                    }
                    // Leftward moves to 0 or less are dropped. The y axis below follows the same
                    // rules without a collision check.
                    if (nowX > 0) {
                        view.setX(nowX);
                    }
                }

                if (event.getRawY() > mTouchStartY) {
                    nowY = (int) (mViewStartY + (event.getRawY() - mTouchStartY));

                    if (nowY + view.getHeight() < parentH) {
                        view.setY(nowY);
                    }
                } else {
                    nowY = (int) (mViewStartY - (mTouchStartY - event.getRawY()));
                    if (nowY > 0) {
                        view.setY(nowY);
                    }
                }
                // fall through: keep the view inside the screen after moving
            case MotionEvent.ACTION_UP:
                // Also reached on ACTION_UP. Only the left and top edges are corrected, and they
                // are set to 1.
                if (view.getX() <= 0) {
                    view.setX(1);
                }

                if (view.getY() <= 0) {
                    view.setY(1);
                }
                break;
            default:
                break;
        }
        return bConsume;
    }

    public static void setOnTouchListener(View view) {
        view.setOnTouchListener((v, event) ->
                touchDrag(v, event, VariableData.screenWidth, VariableData.screenHeight)
        );
    }

    /**
     * Returning false leaves the event unconsumed.
     */
    public static Boolean touchDragNull(View view, MotionEvent event) {
        LogUtils.LOGD(TAG, "touchDragNull: action-> " + event.getAction());
        return false;
    }

    public static void setOnTouchListenerNull(View view) {
        view.setOnTouchListener((v, event) ->
                touchDragNull(v, event)
        );
    }


    /**
     * Any index other than 0 sets weapon 1, and a later call replaces the earlier view.
     */
    public static void setWeaponView(View weaponView, int index) {
        if (0 == index) {
            mWeapon0View = weaponView;
        } else {
            mWeapon1View = weaponView;
        }
    }

    /**
     * Both boxes use the given size. The strict comparisons count touching edges as overlap; for
     * example, srcX 100, x 180 and width 80 give 180 > 180 false, which is an overlap on x.
     */
    public static boolean isOverlap(View srcV, int wigLocationX, int wigLocationY, int imgWeight, int imgHeight) {
        int srcX = (int) srcV.getX();
        int srcY = (int) srcV.getY();

        if (srcX < wigLocationX) {
            if (wigLocationX > (srcX + imgWeight)) {
                return false;
            }
        } else {
            if (srcX > (wigLocationX + imgWeight)) {
                return false;
            }
        }

        if (srcY < wigLocationY) {
            if (wigLocationY > (srcY + imgHeight)) {
                return false;
            }
        } else {
            if (srcY > (wigLocationY + imgHeight)) {
                return false;
            }
        }

        return true;
    }
}
