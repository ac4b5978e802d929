package com.pelriren.geekgamer.Interface;

import com.pelriren.geekgamer.bean.OTAListBean;

/**
 * The result of fetching a firmware list.
 */
public interface IOtaListStatus {
    void downloadSuccess(OTAListBean bean);

    void downloadFailed(Throwable e);
}
