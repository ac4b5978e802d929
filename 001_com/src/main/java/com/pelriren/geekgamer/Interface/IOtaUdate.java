package com.pelriren.geekgamer.Interface;

import com.pelriren.geekgamer.bean.OTAListBean;

/**
 * The user chose a firmware version to install.
 */
public interface IOtaUdate {
    void update(OTAListBean.OtaBean bean);
}
