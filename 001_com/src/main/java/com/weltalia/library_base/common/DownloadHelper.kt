/*
 * Downloads a file from the "ota-public" bucket URL and reports the outcome as a cold Flow of
 * DownloadState. Nothing runs until the flow is collected, and each collection repeats the
 * request. The body is streamed to the file with Progress events and then Success; an unsuccessful
 * response yields Error, and any exception thrown on the way is turned into Error by catch. flowOn
 * moves the blocking call and file writes onto Dispatchers.IO.
 */
package com.weltalia.library_base.common

import com.weltalia.library_base.api.aliyun.AliYunOTAService
import com.weltalia.library_base.di.NetWorkModule
import com.weltalia.library_base.model.DownloadState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import retrofit2.Retrofit

object DownloadHelper {
    suspend fun download(url: String, file: File): Flow<DownloadState> {
        return flow {
            val retrofit = Retrofit.Builder()
                .baseUrl(NetWorkModule.bucketUrl("ota-public"))
                .build()
            val service = retrofit.create(AliYunOTAService::class.java)

            // execute() blocks the current thread, which the IO dispatcher set by flowOn is meant
            // to absorb.
            val response = service.download(url).execute()
            if (!response.isSuccessful) {
                emit(DownloadState.Error(IOException(response.toString())))
            } else {
                // A null body throws here and reaches catch, which emits it as Error.
                val responseBody = response.body()!!
                val total = responseBody.contentLength()
                responseBody.use { FileOutputStream(file).use { output ->
                    val input = responseBody.byteStream()
                    val data = ByteArray(8192)
                    var count: Int
                    var progress = 0
                    var oldProgress = 0
                    while (input.read(data).also { count = it } >= 0) {
                        output.write(data, 0, count)
                        progress += count
                        // The 100L makes the product a Long so it cannot overflow Int; for example
                        // 4096 of 10000 bytes gives 409600 / 10000 = 40.
                        val newProgress = (progress * 100L / total).toInt()
                        // Emitting only when the whole percent rises limits Progress events to
                        // about one hundred per download.
                        if (newProgress - oldProgress > 0) {
                            emit(DownloadState.Progress(newProgress))
                            oldProgress = newProgress
                        }
                    }
                } }
                emit(DownloadState.Success(file))
            }
        }
            .catch { emit(DownloadState.Error(it)) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same copy loop as in download, but progress goes to a callback and closing the body is left
     * to the caller.
     */
    private fun saveToFile(responseBody: ResponseBody, file: File, progressListener: (Int) -> Unit) {
        val total = responseBody.contentLength()
        FileOutputStream(file).use { output ->
            val input = responseBody.byteStream()
            val data = ByteArray(8192)
            var count: Int
            var progress = 0
            var oldProgress = 0
            while (input.read(data).also { count = it } >= 0) {
                output.write(data, 0, count)
                progress += count
                val newProgress = (progress * 100L / total).toInt()
                if (newProgress - oldProgress > 0) {
                    progressListener(newProgress)
                    oldProgress = newProgress
                }
            }
        }
    }
}
