/*
 * Binds a SeekBar and two step buttons to one integer value kept between min and max, and reports
 * each change through the callback passed to onProgress.
 */
package com.weltalia.module_configshare.configdock

import android.widget.ImageView
import android.widget.SeekBar

class XSeekbar(
    var value: Int,
    var min: Int,
    var max: Int,
    val sub: ImageView,
    val add: ImageView,
    val seekBar: SeekBar
) {


    /**
     * min and max reach the SeekBar only here. value is pushed to progress here, before the
     * listener is attached.
     */
    fun onProgress(onValue: (value: Int) -> Unit) {
        seekBar.min = min
        seekBar.max = max
        seekBar.progress = value
        sub.setOnClickListener {
            if (value > min) {
                value--
            }
            // At the limit, value stays put, but progress is still reassigned and onValue still
            // runs with the unchanged value.
            seekBar.progress = value
            onValue(value)
        }
        seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            // fromUser is ignored, so user drags and programmatic progress changes both overwrite
            // value and reach onValue.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                value=progress
                onValue(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        add.setOnClickListener {
            if (value < max) {
                value++
            }
            seekBar.progress = value
            onValue(value)
        }
    }
}
