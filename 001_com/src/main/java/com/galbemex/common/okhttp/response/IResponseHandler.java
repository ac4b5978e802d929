package com.galbemex.common.okhttp.response;

import okhttp3.Response;

/**
 * Callbacks of one OkHttp request.
 */
public interface IResponseHandler {
    void onSuccess(Response response);

    void onFailed(int statusCode, String errMsg);

    void onProgress(long currentBytes, long totalBytes);
}
