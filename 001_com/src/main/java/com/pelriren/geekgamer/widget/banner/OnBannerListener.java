/*
 * Callback with the same single method, taking a clicked item's position.
 */
package com.pelriren.geekgamer.widget.banner;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
