/*
 * Turns two image buttons into press-and-hold stepper controls for an integer shown in a TextView,
 * bounded by min and max. A touch down sets that button's flag and posts its task on a main-thread
 * Handler. Each run, 100 ms later, steps value, shows it with a shake, and reposts itself while
 * the flag is still set. Callers read the value field, since no callback reports changes.
 */
package com.weltalia.module_configshare.configdock

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import com.weltalia.library_base.ext.shake

class XTextView(
    var value: Int,
    var min: Int,
    var max: Int,
    val sub: ImageView,
    val add: ImageView,
    val textView: TextView
) {
    private var isAdd = false
    private var isSub = false
    var subTask = Runnable {
        if (value > min) {
            value--
            textView.text = value.toString()
            textView.shake(0.9f, 1.2f)
            // A tap shorter than 100 ms still steps the value once, because the task was posted
            // before ACTION_UP cleared the flag. Once value reaches min, the chain ends without
            // reposting.
            if (isSub) {
                sub()
            } else {
                subStop()
            }
        }
    }
    var addTask = Runnable {
        if (value < max) {
            value++
            textView.text = value.toString()
            textView.shake(0.9f, 1.2f)
            if (isAdd) {
                add()
            } else {
                addStop()
            }
        }
    }

    var handle = Handler(Looper.getMainLooper())


    fun onProgress() {
        sub.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isSub = true
                    // Clearing the other flag makes a hold on the opposite button stop on its next
                    // run.
                    isAdd = false
                    sub()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isSub = false
                }

            }
            // Returning true consumes every event, so click listeners on these views do not fire.
            return@setOnTouchListener true
        }
        add.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isAdd = true
                    isSub = false
                    add()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isAdd = false
                }

            }
            return@setOnTouchListener true
        }
    }


    private fun sub() {
        handle.postDelayed(subTask, 100)
    }

    private fun subStop() {
        handle.removeCallbacks(subTask)
    }

    private fun add() {
        handle.postDelayed(addTask, 100)
    }

    private fun addStop() {
        handle.removeCallbacks(addTask)
    }

}
