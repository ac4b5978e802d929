/*
 * Extension helpers for text views and a coroutine countdown. bold thickens glyphs by drawing an
 * outline, hintSize restyles the existing hint, and textWatcherFlow turns each edit into a Flow
 * value. countDown drives callbacks from a one-per-second flow launched in the caller's scope;
 * cancelling the returned Job stops it.
 */
package com.weltalia.library_base.ext

import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import android.widget.TextView
import com.weltalia.library_base.common.Logcat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * @Description  : 把TextView的字体加粗
 * percent  : 设置粗体，默认是粗体，传0.0为正常
 */
fun TextView.bold(percent: Float = 0.7f) {
    // FILL_AND_STROKE draws an outline around each glyph on top of the fill, so a larger
    // strokeWidth gives thicker strokes; the change stays on this view's paint.
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = percent
}

/**
 * 对EditText进行观察，把内容流抛出去
 */
fun TextView.textWatcherFlow(): Flow<String> {
    // callbackFlow is cold: the watcher is added only while collected, and each collector
    // registers its own watcher.
    return callbackFlow {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                Logcat.e("afterTextChanged","s:$s")
                // trySend never suspends inside the callback; if the channel buffer is full it
                // fails and that text change is dropped.
                trySend("$s")
            }
        }
        // awaitClose keeps the producer open until cancellation; without it callbackFlow throws
        // once the block returns.
        addTextChangedListener(textWatcher)
        //close 或者 cancel(job)时 移除监听器
        awaitClose { removeTextChangedListener(textWatcher) }
    }
}

/**
 * @Desc    : EditText-设置指定大小的提示
 *
 * size hint 14sp
 */
fun EditText.hintSize(size: Int = 14) {
    //1.先把hint抽取出来
    val hintText = hint?.toString() ?: ""

    //2.构建SpannableString对象,并设置字体大小
    val ss = SpannableString(hintText)
// 2.1 绝对大小(文本字体)
    val ass = AbsoluteSizeSpan(size, true)//第一个参数是字体大小
    //3.设置给hint
    ss.setSpan(ass, 0, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    // The span covers the whole hint, measured in dp because of the true flag; an empty hint gets
    // an empty span.
    hint = SpannedString(ss)
}

/*
编写一个扩展函数:
countDown：倒计时
@param total              剩余时间
@param scope              协程作用域
@param onTick             计时回调
@param onStart            开始回调
@param onFinish           计时完成回调
@return  Job
*/
fun countDown(
    total: Int,
    scope: CoroutineScope,
    onTick: (time: Int) -> Unit,
    onStart: () -> Unit,
    onFinish: () -> Unit
): Job {
    // For total=3 this ticks 3, 2, 1 one second apart and calls onFinish about a second after the
    // last tick. For total at or below zero it calls onStart and then onFinish at once.
    // onCompletion also runs when the Job is cancelled.
    return flow {
        for (it in total downTo 1) {
            emit(it)
            delay(1000)
        }//从total到1
    }.flowOn(Dispatchers.Main)
        .onStart { onStart.invoke() }
        .onEach {
            onTick.invoke(it)//每秒回调
        }
        .onCompletion { onFinish.invoke() }//全部完成回调
        .launchIn(scope)
}
