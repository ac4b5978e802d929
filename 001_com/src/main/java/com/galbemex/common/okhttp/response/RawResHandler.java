/*
 * Turns a raw OkHttp response into its status code and body string, reading and closing the body
 * on the calling thread and delivering results by posting to OkHttpUtil.mHandler.
 */
package com.galbemex.common.okhttp.response;

import com.galbemex.common.okhttp.OkHttpUtil;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class RawResHandler implements IResponseHandler {

    /**
     * Final, so subclasses see only the string form; the status code is passed through unchecked,
     * and a body read error becomes onFailed with that code.
     */
    @Override
    public final void onSuccess(final Response response) {
        String strResBody;
        ResponseBody rb = response.body();
        try {
            strResBody = rb.string();
        } catch (IOException e) {
            e.printStackTrace();
            OkHttpUtil.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailed(response.code(), "failed read response body");
                }
            });
            strResBody = "";
            return;
        } finally {
            // Runs on both paths, so the body is closed even after the failure return.
            rb.close();
        }
        final String finalResBodyStr = strResBody;
        OkHttpUtil.mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(response.code(), finalResBodyStr);
            }
        });
    }

    /**
     * Progress does not apply to a string body, so it is ignored.
     */
    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        // no need to be overrided. leave blank.
    }

    public abstract void onSuccess(int statusCode, String responseBody);
}
