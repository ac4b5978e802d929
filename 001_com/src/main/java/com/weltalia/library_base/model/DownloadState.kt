/*
 * Sealed download outcome: an integer progress, a finished File, or a failure Throwable, matched
 * exhaustively in when.
 */
package com.weltalia.library_base.model

import java.io.File

// 下载进度模型
sealed class DownloadState {
    data class Progress(val progress: Int) : DownloadState()
    data class Success(val file: File) : DownloadState()
    data class Error(val throwable: Throwable) : DownloadState()
}
