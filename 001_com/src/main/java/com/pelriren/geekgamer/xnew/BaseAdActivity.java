package com.pelriren.geekgamer.xnew;

import com.pelriren.geekgamer.activity.BaseActivity;

/**
 * Base of the home screen. Ads are not rebuilt here: it is a plain BaseActivity with no ad network.
 */
public abstract class BaseAdActivity extends BaseActivity {
}
