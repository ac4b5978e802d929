/*
 * Download callback base: finish, integer progress and failure are required, while start and
 * cancel default to doing nothing.
 */
package com.galbemex.common.okhttp.response;

abstract public class IResponseDownloadHandler {
    public abstract void onFinish(String result);
    public abstract void onProgress(int progress);
    public void onStart(long totalSize) {
    }
    public abstract void onFailed(String strMsg);
    public void onCancel() {
    }
}
