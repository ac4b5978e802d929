/*
 * Deprecated callback that takes the position of a clicked banner item.
 */
package com.pelriren.geekgamer.widget.banner;

@Deprecated
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
