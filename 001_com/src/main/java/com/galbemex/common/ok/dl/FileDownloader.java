/*
 * Downloads a URL into a file in the background with OkHttp, optionally resuming from the bytes
 * already on disk. dl builds the request, adding a Range header from the current file size when
 * resuming. It wraps the network response body in a ProgressResponseBody whose listener forwards
 * progress and completion to the DownloadListener. The enqueued callback then streams the body to
 * disk through saveFile, appending only when the server answered with a Content-Range. onStart is
 * reported synchronously before the call is enqueued; progress, success and failures follow
 * asynchronously.
 */
package com.galbemex.common.ok.dl;

import com.galbemex.common.ok.body.ProgressResponseBody;
import com.galbemex.common.util.FileUtils;
import com.galbemex.common.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.galbemex.common.util.LogUtils.LOGD;
import static com.galbemex.common.util.LogUtils.LOGE;

/**
 * description: 文件下载器 用于下载任意文件
 */
public class FileDownloader {

    /**
     * Log tag shared by every message from this class.
     */
    private static final String TAG = LogUtils.makeLogTag("FileDownloader");
    
    /**
     * Package-private constructor; both dl and saveFile are static, so no instance is needed.
     */
    FileDownloader() {
    }

    /**
     * 文件下载
     *
     * @param url              下载地址
     * @param target           下载文件
     * @param resume           是否在原有基础上开始下载
     * @param downloadListener 下载监听器
     */
    public static Call dl(final String url, final File target, boolean resume, final DownloadListener downloadListener) {
        LOGD(TAG, "dl() called with: url = [" + url + "], target = [" + target + "], resume = ["
                + resume + "], downloadListener = [" + downloadListener + "]");
        // Bytes already on disk; stays 0 unless resuming, and becomes both the Range start and the
        // offset added to progress.
        long fileCompleted = 0;
        // A fresh download starts from an empty file, so an existing target is deleted first; if
        // that fails the listener gets onFailure and dl returns null instead of a Call, so callers
        // must null-check.
        if (!resume && target.exists()) {
            boolean isDeleted = target.delete();
            if (!isDeleted) {
                if (downloadListener != null) {
                    downloadListener.onFailure("target file cannot delete.");
                }
                return null;
            }
        }
        Request.Builder requestBuilder = null;
        // For example, a 1000-byte partial file gives "bytes=1000-", while a missing file has size
        // 0 and gives "bytes=0-".
        if (resume) {
            //下载部分，返回206
            fileCompleted = FileUtils.fileSize(target);
            //断点续传要用到的，指示下载的区间
            String range = "bytes=" + fileCompleted + "-";
            requestBuilder = new Request.Builder().url(url).addHeader("RANGE", range);
        } else {
            requestBuilder = new Request.Builder().url(url);
        }
        Request request = requestBuilder.build();
        // Runs on the caller's thread before any network work.
        if (downloadListener != null) {
            downloadListener.onStart();
        }
        //创建一个Call
        final long finalFileCompleted = fileCompleted;
        // done maps to onSuccess, so success is reported through this listener rather than after
        // saveFile returns; onResponse itself only reports failures. Progress is shifted by the
        // resumed offset: 1000 bytes on disk and a 500-byte body with 200 read gives
        // onProgress(1200, 1500); an unknown length (-1) reports nothing.
        ProgressResponseBody.ProgressResponseListener listener = new ProgressResponseBody.ProgressResponseListener() {
            @Override
            public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
                if (downloadListener != null) {
                    if (done) {
                        downloadListener.onSuccess(target);
                    } else if (contentLength != -1){
                        downloadListener.onProgress(finalFileCompleted + bytesRead, finalFileCompleted + contentLength);
                    }
                }
            }
        };

        // A new client is built per download, and its network interceptor swaps in the
        // progress-reporting body that saveFile later reads.
        final Call call = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    }
                })
                .build()
                .newCall(request);
        // enqueue returns at once; the Call is handed back so the caller can cancel it.
        call.enqueue(new Callback() {

            // Failures with no response at all reach the listener only as the fixed reason
            // "error".
            @Override
            public void onFailure(Call call, IOException e) {
                if (downloadListener != null) {
                    downloadListener.onFailure("error");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LOGD(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
                //判断接收的状态码，是否是我们想要的结果
                if (response.isSuccessful()) {
                    // A Content-Range header means the server honoured the range, so the existing
                    // bytes are kept and appended to; without it the full body is assumed and the
                    // file is rewritten from 0. E.g. resuming at 1000, a reply carrying
                    // Content-Range keeps 1000, a plain 200 gives 0.
                    final long fileReadCompleted =
                        response.header("Content-Range") == null || response.header("Content-Range").length() == 0
                            ? 0
                            : finalFileCompleted;
                    // saveFile returns false only on an I/O error while reading or writing.
                    if (!saveFile(response, target, fileReadCompleted) && downloadListener != null) {
                        downloadListener.onFailure("error");
                    }
                } else {
                    // The unread body is closed so the response releases its resources.
                    response.body().close();
                    if (downloadListener != null) {
                        downloadListener.onFailure("response is null.");
                    }
                }
            }
        });
        return call;
    }

    /**
     * Appends to the target when completedBytes of it came before this (partial) response, else
     * writes it anew. Returns false on an I/O error while the body is read or written.
     */
    public static boolean saveFile(Response response, File target, long completedBytes) {
        byte[] buf = new byte[1024 * 4];
        int len = 0;
        // Running byte total, reported in the final log line.
        int completedLen = 0;
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            LOGD(TAG, "saveFile: Enter.");
            is = response.body().byteStream();
            // Append mode only when completedBytes is positive; otherwise the file is truncated.
            fileOutputStream = new FileOutputStream(target, completedBytes > 0);
            while ((len = is.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                //此方法用于刷新缓冲区，将缓冲区内容写入到目的地
                fileOutputStream.flush();

                completedLen += len;

                // Each chunk of up to 4096 bytes is followed by a 20 ms pause, capping writing
                // near 4096 bytes per 20 ms, about 200 KB/s; an interrupt during the pause is
                // logged and copying carries on.
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LOGE(TAG, "saveFile: InterruptedException " + e.getMessage());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            LOGE(TAG, "saveFile: IOException " + e.getMessage());
            // The finally block still closes both streams before false is returned.
            return false;
        } finally {
            //关闭IO流
            if (is != null) {
                // Close errors here and below are only logged and leave the true result unchanged.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LOGE(TAG, "saveFile: finally IOException1 " + e.getMessage());
                }
            }
            if (fileOutputStream != null) {
                try {
                    LOGD(TAG, "saveFile: close file. completedLen = " + completedLen);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    LOGE(TAG, "saveFile: finally IOException2 " + e.getMessage());
                }
            }

        }
        return true;
    }

    /**
     * Callbacks used by dl: onStart once before the request, onProgress with byte counts offset by
     * the resumed size, onSuccess with the target when the progress listener reports done, and
     * onFailure with a short reason.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(long currentBytes, long totalBytes);

        void onSuccess(File target);

        void onFailure(String reason);
    }
}
