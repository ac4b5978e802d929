/*
 * Shows a device-specific list of up to fourteen question-and-answer rows and lets the user expand
 * or collapse each answer. onCreateView inflates one shared layout, then onActivityCreated runs
 * initData and then initEvent. initData picks a set of string resources from the lowercased
 * Build.MANUFACTURER and hides the rows that set does not use. initEvent ties each answer's
 * visibility to the matching MyShowView and makes each row container forward its taps to that
 * MyShowView. Views are looked up by id through requireView() when needed, so both steps depend on
 * the view already existing.
 */
package com.pelriren.geekgamer.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.widget.MyShowView
import kotlin.LazyThreadSafetyMode

/**
 * A single shared object is exposed through the companion's instance. Each call to onCreateView
 * inflates a fresh view tree, and initData and initEvent run again on it, so if the shared
 * fragment is shown more than once, its text, hidden rows and listeners are rebuilt rather than
 * carried over from an earlier view.
 */
class HandleFragment : Fragment() {
    /**
     * Holds the view returned from onCreateView. It is lateinit, so reading it before the first
     * onCreateView throws UninitializedPropertyAccessException. The rest of the class reads the
     * tree through requireView() instead, which returns the fragment's current view and throws
     * IllegalStateException when there is none.
     */
    private lateinit var rootView: View

    companion object {
        /**
         * Created on the first read of instance. SYNCHRONIZED mode runs the initializer under a
         * lock, so concurrent first reads from several threads still build exactly one
         * HandleFragment, and every later read returns that same object.
         */
        val instance by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            HandleFragment()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout parameters. The fragment
        // manager attaches the returned view itself, and also attaching it here would give the
        // view a second parent, which throws.
        rootView = inflater.inflate(R.layout.fragment_devices_handle_common, container, false)
        // Returning the inflated tree is what lets requireView() return a view later, both in
        // onActivityCreated and inside the click listeners bound by initEvent.
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs after onCreateView has returned, so the view tree exists and requireView() in the
        // two setup steps does not throw.
        super.onActivityCreated(savedInstanceState)
        initData()
        // initData runs first, so the rows are hidden and their texts set before listeners are
        // attached. initEvent still finds containers that initData hid, because GONE views stay in
        // the tree and findViewById still returns them.
        initEvent()
    }
    // The questions and answers shown depend on the phone maker
    private fun initData(){
        // The maker string is lowercased and compared with whole strings only. Kotlin's
        // lowercase() uses the invariant locale, so the result does not change with the device
        // language. For example "HUAWEI" becomes "huawei" and takes the first branch, "Redmi"
        // becomes "redmi" and takes the second, and a value with extra words or spaces matches
        // nothing and falls to else.
        when (Build.MANUFACTURER.lowercase()) {
            "huawei","honor" -> {
                // This group shows twelve rows, so containers thirteen and fourteen are set GONE.
                // Unlike INVISIBLE, GONE also gives up the space those rows would take in the
                // layout.
                requireView().findViewById<RelativeLayout>(R.id.handle_container_fourteen).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.handle_container_thirteen).visibility = View.GONE

                // The divider views tied to the removed rows are hidden with them. Leaving them
                // visible would keep their lines on screen with no row beside them.
                requireView().findViewById<View>(R.id.handle_line_fourteen).visibility = View.GONE
                requireView().findViewById<View>(R.id.handle_line_thirteen).visibility = View.GONE

                // Each question TextView gets the huawei_ string with the same ordinal. Questions
                // thirteen and fourteen get no text here, so they keep whatever the layout
                // defines, which is not seen while their rows are GONE.
                requireView().findViewById<TextView>(R.id.handle_question_one)
                    .setText(getString(R.string.huawei_handle_question_one))
                requireView().findViewById<TextView>(R.id.handle_question_two)
                    .setText(getString(R.string.huawei_handle_question_two))
                requireView().findViewById<TextView>(R.id.handle_question_three)
                    .setText(getString(R.string.huawei_handle_question_three))
                requireView().findViewById<TextView>(R.id.handle_question_four)
                    .setText(getString(R.string.huawei_handle_question_four))
                requireView().findViewById<TextView>(R.id.handle_question_five)
                    .setText(getString(R.string.huawei_handle_question_five))
                requireView().findViewById<TextView>(R.id.handle_question_six)
                    .setText(getString(R.string.huawei_handle_question_six))
                requireView().findViewById<TextView>(R.id.handle_question_seven)
                    .setText(getString(R.string.huawei_handle_question_seven))
                requireView().findViewById<TextView>(R.id.handle_question_eight)
                    .setText(getString(R.string.huawei_handle_question_eight))
                requireView().findViewById<TextView>(R.id.handle_question_nine)
                    .setText(getString(R.string.huawei_handle_question_nine))
                requireView().findViewById<TextView>(R.id.handle_question_ten)
                    .setText(getString(R.string.huawei_handle_question_ten))
                requireView().findViewById<TextView>(R.id.handle_question_eleven)
                    .setText(getString(R.string.huawei_handle_question_eleven))
                requireView().findViewById<TextView>(R.id.handle_question_twelve)
                    .setText(getString(R.string.huawei_handle_question_twelve))

                // Answers follow the same ordinal mapping as the questions. Whether each answer is
                // actually on screen is decided later by the toggles bound in initEvent, not here.
                requireView().findViewById<TextView>(R.id.handle_answer_one)
                    .setText(getString(R.string.huawei_handle_answer_one))
                requireView().findViewById<TextView>(R.id.handle_answer_two)
                    .setText(getString(R.string.huawei_handle_answer_two))
                requireView().findViewById<TextView>(R.id.handle_answer_three)
                    .setText(getString(R.string.huawei_handle_answer_three))
                requireView().findViewById<TextView>(R.id.handle_answer_four)
                    .setText(getString(R.string.huawei_handle_answer_four))
                requireView().findViewById<TextView>(R.id.handle_answer_five)
                    .setText(getString(R.string.huawei_handle_answer_five))
                requireView().findViewById<TextView>(R.id.handle_answer_six)
                    .setText(getString(R.string.huawei_handle_answer_six))
                requireView().findViewById<TextView>(R.id.handle_answer_seven)
                    .setText(getString(R.string.huawei_handle_answer_seven))
                // The view id is spelled handle_answer_eigth while the string key is
                // huawei_handle_answer_eight. Each name must match its resource exactly, because
                // renaming only one side removes the matching R field and the build fails.
                requireView().findViewById<TextView>(R.id.handle_answer_eigth)
                    .setText(getString(R.string.huawei_handle_answer_eight))
                requireView().findViewById<TextView>(R.id.handle_answer_nine)
                    .setText(getString(R.string.huawei_handle_answer_nine))
                requireView().findViewById<TextView>(R.id.handle_answer_ten)
                    .setText(getString(R.string.huawei_handle_answer_ten))
                requireView().findViewById<TextView>(R.id.handle_answer_eleven)
                    .setText(getString(R.string.huawei_handle_answer_eleven))
                requireView().findViewById<TextView>(R.id.handle_answer_twelve)
                    .setText(getString(R.string.huawei_handle_answer_twelve))
            }
            "xiaomi", "blackshark", "redmi" ->{
                // This group keeps all fourteen rows visible, so nothing is hidden. Every question
                // from one to fourteen gets its xiaomi_ text, and this is the only branch that
                // fills rows thirteen and fourteen.
                requireView().findViewById<TextView>(R.id.handle_question_one)
                    .setText(getString(R.string.xiaomi_handle_question_one))
                requireView().findViewById<TextView>(R.id.handle_question_two)
                    .setText(getString(R.string.xiaomi_handle_question_two))
                requireView().findViewById<TextView>(R.id.handle_question_three)
                    .setText(getString(R.string.xiaomi_handle_question_three))
                requireView().findViewById<TextView>(R.id.handle_question_four)
                    .setText(getString(R.string.xiaomi_handle_question_four))
                requireView().findViewById<TextView>(R.id.handle_question_five)
                    .setText(getString(R.string.xiaomi_handle_question_five))
                requireView().findViewById<TextView>(R.id.handle_question_six)
                    .setText(getString(R.string.xiaomi_handle_question_six))
                requireView().findViewById<TextView>(R.id.handle_question_seven)
                    .setText(getString(R.string.xiaomi_handle_question_seven))
                requireView().findViewById<TextView>(R.id.handle_question_eight)
                    .setText(getString(R.string.xiaomi_handle_question_eight))
                requireView().findViewById<TextView>(R.id.handle_question_nine)
                    .setText(getString(R.string.xiaomi_handle_question_nine))
                requireView().findViewById<TextView>(R.id.handle_question_ten)
                    .setText(getString(R.string.xiaomi_handle_question_ten))
                requireView().findViewById<TextView>(R.id.handle_question_eleven)
                    .setText(getString(R.string.xiaomi_handle_question_eleven))
                requireView().findViewById<TextView>(R.id.handle_question_twelve)
                    .setText(getString(R.string.xiaomi_handle_question_twelve))
                // Rows thirteen and fourteen must be filled here because this branch alone leaves
                // them on screen. Without these lines, those rows would show the layout's own
                // text.
                requireView().findViewById<TextView>(R.id.handle_question_thirteen)
                    .setText(getString(R.string.xiaomi_handle_question_thirteen))
                requireView().findViewById<TextView>(R.id.handle_question_fourteen)
                    .setText(getString(R.string.xiaomi_handle_question_fourteen))

                // Answers one to fourteen take the xiaomi_ string with the matching ordinal, so
                // each toggle in initEvent reveals text from the same maker set as its question.
                requireView().findViewById<TextView>(R.id.handle_answer_one)
                    .setText(getString(R.string.xiaomi_handle_answer_one))
                requireView().findViewById<TextView>(R.id.handle_answer_two)
                    .setText(getString(R.string.xiaomi_handle_answer_two))
                requireView().findViewById<TextView>(R.id.handle_answer_three)
                    .setText(getString(R.string.xiaomi_handle_answer_three))
                requireView().findViewById<TextView>(R.id.handle_answer_four)
                    .setText(getString(R.string.xiaomi_handle_answer_four))
                requireView().findViewById<TextView>(R.id.handle_answer_five)
                    .setText(getString(R.string.xiaomi_handle_answer_five))
                requireView().findViewById<TextView>(R.id.handle_answer_six)
                    .setText(getString(R.string.xiaomi_handle_answer_six))
                requireView().findViewById<TextView>(R.id.handle_answer_seven)
                    .setText(getString(R.string.xiaomi_handle_answer_seven))
                // As in the other branches, the eighth answer's view id is handle_answer_eigth
                // while the string key ends in _eight.
                requireView().findViewById<TextView>(R.id.handle_answer_eigth)
                    .setText(getString(R.string.xiaomi_handle_answer_eight))
                requireView().findViewById<TextView>(R.id.handle_answer_nine)
                    .setText(getString(R.string.xiaomi_handle_answer_nine))
                requireView().findViewById<TextView>(R.id.handle_answer_ten)
                    .setText(getString(R.string.xiaomi_handle_answer_ten))
                requireView().findViewById<TextView>(R.id.handle_answer_eleven)
                    .setText(getString(R.string.xiaomi_handle_answer_eleven))
                requireView().findViewById<TextView>(R.id.handle_answer_twelve)
                    .setText(getString(R.string.xiaomi_handle_answer_twelve))
                requireView().findViewById<TextView>(R.id.handle_answer_thirteen)
                    .setText(getString(R.string.xiaomi_handle_answer_thirteen))
                requireView().findViewById<TextView>(R.id.handle_answer_fourteen)
                    .setText(getString(R.string.xiaomi_handle_answer_fourteen))
            }
            "realme", "oppo" ->{
                // This branch has the same shape as the huawei branch: rows thirteen and fourteen
                // and their dividers are removed, leaving twelve rows filled from the oppo_
                // strings. Both "realme" and "oppo" reach it.
                requireView().findViewById<RelativeLayout>(R.id.handle_container_fourteen).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.handle_container_thirteen).visibility = View.GONE

                requireView().findViewById<View>(R.id.handle_line_fourteen).visibility = View.GONE
                requireView().findViewById<View>(R.id.handle_line_thirteen).visibility = View.GONE

                // Questions one to twelve take the oppo_ set in order. Question texts thirteen and
                // fourteen are left alone because their rows are already GONE.
                requireView().findViewById<TextView>(R.id.handle_question_one)
                    .setText(getString(R.string.oppo_handle_question_one))
                requireView().findViewById<TextView>(R.id.handle_question_two)
                    .setText(getString(R.string.oppo_handle_question_two))
                requireView().findViewById<TextView>(R.id.handle_question_three)
                    .setText(getString(R.string.oppo_handle_question_three))
                requireView().findViewById<TextView>(R.id.handle_question_four)
                    .setText(getString(R.string.oppo_handle_question_four))
                requireView().findViewById<TextView>(R.id.handle_question_five)
                    .setText(getString(R.string.oppo_handle_question_five))
                requireView().findViewById<TextView>(R.id.handle_question_six)
                    .setText(getString(R.string.oppo_handle_question_six))
                requireView().findViewById<TextView>(R.id.handle_question_seven)
                    .setText(getString(R.string.oppo_handle_question_seven))
                requireView().findViewById<TextView>(R.id.handle_question_eight)
                    .setText(getString(R.string.oppo_handle_question_eight))
                requireView().findViewById<TextView>(R.id.handle_question_nine)
                    .setText(getString(R.string.oppo_handle_question_nine))
                requireView().findViewById<TextView>(R.id.handle_question_ten)
                    .setText(getString(R.string.oppo_handle_question_ten))
                requireView().findViewById<TextView>(R.id.handle_question_eleven)
                    .setText(getString(R.string.oppo_handle_question_eleven))
                requireView().findViewById<TextView>(R.id.handle_question_twelve)
                    .setText(getString(R.string.oppo_handle_question_twelve))

                // Answers one to twelve are filled from the oppo_ set. Answers thirteen and
                // fourteen stay untouched and sit inside hidden containers.
                requireView().findViewById<TextView>(R.id.handle_answer_one)
                    .setText(getString(R.string.oppo_handle_answer_one))
                requireView().findViewById<TextView>(R.id.handle_answer_two)
                    .setText(getString(R.string.oppo_handle_answer_two))
                requireView().findViewById<TextView>(R.id.handle_answer_three)
                    .setText(getString(R.string.oppo_handle_answer_three))
                requireView().findViewById<TextView>(R.id.handle_answer_four)
                    .setText(getString(R.string.oppo_handle_answer_four))
                requireView().findViewById<TextView>(R.id.handle_answer_five)
                    .setText(getString(R.string.oppo_handle_answer_five))
                requireView().findViewById<TextView>(R.id.handle_answer_six)
                    .setText(getString(R.string.oppo_handle_answer_six))
                requireView().findViewById<TextView>(R.id.handle_answer_seven)
                    .setText(getString(R.string.oppo_handle_answer_seven))
                // The eighth answer again pairs the view id handle_answer_eigth with a string key
                // ending in _eight.
                requireView().findViewById<TextView>(R.id.handle_answer_eigth)
                    .setText(getString(R.string.oppo_handle_answer_eight))
                requireView().findViewById<TextView>(R.id.handle_answer_nine)
                    .setText(getString(R.string.oppo_handle_answer_nine))
                requireView().findViewById<TextView>(R.id.handle_answer_ten)
                    .setText(getString(R.string.oppo_handle_answer_ten))
                requireView().findViewById<TextView>(R.id.handle_answer_eleven)
                    .setText(getString(R.string.oppo_handle_answer_eleven))
                requireView().findViewById<TextView>(R.id.handle_answer_twelve)
                    .setText(getString(R.string.oppo_handle_answer_twelve))
            }
            "iqoo", "vivo" ->{
                // Both "iqoo" and "vivo" take this branch. Like the huawei and oppo branches, it
                // hides rows thirteen and fourteen with their dividers and shows twelve.
                requireView().findViewById<RelativeLayout>(R.id.handle_container_fourteen).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.handle_container_thirteen).visibility = View.GONE

                requireView().findViewById<View>(R.id.handle_line_fourteen).visibility = View.GONE
                requireView().findViewById<View>(R.id.handle_line_thirteen).visibility = View.GONE

                // Questions one to twelve take the vivo_ strings with the matching ordinal.
                requireView().findViewById<TextView>(R.id.handle_question_one)
                    .setText(getString(R.string.vivo_handle_question_one))
                requireView().findViewById<TextView>(R.id.handle_question_two)
                    .setText(getString(R.string.vivo_handle_question_two))
                requireView().findViewById<TextView>(R.id.handle_question_three)
                    .setText(getString(R.string.vivo_handle_question_three))
                requireView().findViewById<TextView>(R.id.handle_question_four)
                    .setText(getString(R.string.vivo_handle_question_four))
                requireView().findViewById<TextView>(R.id.handle_question_five)
                    .setText(getString(R.string.vivo_handle_question_five))
                requireView().findViewById<TextView>(R.id.handle_question_six)
                    .setText(getString(R.string.vivo_handle_question_six))
                requireView().findViewById<TextView>(R.id.handle_question_seven)
                    .setText(getString(R.string.vivo_handle_question_seven))
                requireView().findViewById<TextView>(R.id.handle_question_eight)
                    .setText(getString(R.string.vivo_handle_question_eight))
                requireView().findViewById<TextView>(R.id.handle_question_nine)
                    .setText(getString(R.string.vivo_handle_question_nine))
                requireView().findViewById<TextView>(R.id.handle_question_ten)
                    .setText(getString(R.string.vivo_handle_question_ten))
                requireView().findViewById<TextView>(R.id.handle_question_eleven)
                    .setText(getString(R.string.vivo_handle_question_eleven))
                requireView().findViewById<TextView>(R.id.handle_question_twelve)
                    .setText(getString(R.string.vivo_handle_question_twelve))

                // Answers one to twelve take the vivo_ strings, in the same order as the questions
                // above.
                requireView().findViewById<TextView>(R.id.handle_answer_one)
                    .setText(getString(R.string.vivo_handle_answer_one))
                requireView().findViewById<TextView>(R.id.handle_answer_two)
                    .setText(getString(R.string.vivo_handle_answer_two))
                requireView().findViewById<TextView>(R.id.handle_answer_three)
                    .setText(getString(R.string.vivo_handle_answer_three))
                requireView().findViewById<TextView>(R.id.handle_answer_four)
                    .setText(getString(R.string.vivo_handle_answer_four))
                requireView().findViewById<TextView>(R.id.handle_answer_five)
                    .setText(getString(R.string.vivo_handle_answer_five))
                requireView().findViewById<TextView>(R.id.handle_answer_six)
                    .setText(getString(R.string.vivo_handle_answer_six))
                requireView().findViewById<TextView>(R.id.handle_answer_seven)
                    .setText(getString(R.string.vivo_handle_answer_seven))
                // The eighth answer uses the view id handle_answer_eigth and the string key
                // vivo_handle_answer_eight.
                requireView().findViewById<TextView>(R.id.handle_answer_eigth)
                    .setText(getString(R.string.vivo_handle_answer_eight))
                requireView().findViewById<TextView>(R.id.handle_answer_nine)
                    .setText(getString(R.string.vivo_handle_answer_nine))
                requireView().findViewById<TextView>(R.id.handle_answer_ten)
                    .setText(getString(R.string.vivo_handle_answer_ten))
                requireView().findViewById<TextView>(R.id.handle_answer_eleven)
                    .setText(getString(R.string.vivo_handle_answer_eleven))
                requireView().findViewById<TextView>(R.id.handle_answer_twelve)
                    .setText(getString(R.string.vivo_handle_answer_twelve))
            }
            else ->{
                // The fallback shows the fewest rows. Rows twelve, thirteen and fourteen are
                // hidden, leaving eleven. For example, a maker string that lowercases to "samsung"
                // matches no earlier branch and lands here with eleven common_ rows.
                requireView().findViewById<RelativeLayout>(R.id.handle_container_fourteen).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.handle_container_thirteen).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.handle_container_twelve).visibility = View.GONE

                // All three dividers for the removed rows are hidden as well, matching the three
                // hidden containers above.
                requireView().findViewById<View>(R.id.handle_line_fourteen).visibility = View.GONE
                requireView().findViewById<View>(R.id.handle_line_thirteen).visibility = View.GONE
                requireView().findViewById<View>(R.id.handle_line_twelve).visibility = View.GONE

                // Questions one to eleven take the common_ strings in order.
                requireView().findViewById<TextView>(R.id.handle_question_one)
                    .setText(getString(R.string.common_handle_question_one))
                requireView().findViewById<TextView>(R.id.handle_question_two)
                    .setText(getString(R.string.common_handle_question_two))
                requireView().findViewById<TextView>(R.id.handle_question_three)
                    .setText(getString(R.string.common_handle_question_three))
                requireView().findViewById<TextView>(R.id.handle_question_four)
                    .setText(getString(R.string.common_handle_question_four))
                requireView().findViewById<TextView>(R.id.handle_question_five)
                    .setText(getString(R.string.common_handle_question_five))
                requireView().findViewById<TextView>(R.id.handle_question_six)
                    .setText(getString(R.string.common_handle_question_six))
                requireView().findViewById<TextView>(R.id.handle_question_seven)
                    .setText(getString(R.string.common_handle_question_seven))
                requireView().findViewById<TextView>(R.id.handle_question_eight)
                    .setText(getString(R.string.common_handle_question_eight))
                requireView().findViewById<TextView>(R.id.handle_question_nine)
                    .setText(getString(R.string.common_handle_question_nine))
                requireView().findViewById<TextView>(R.id.handle_question_ten)
                    .setText(getString(R.string.common_handle_question_ten))
                // Question eleven is the last one set here. Question twelve keeps the layout's
                // text, which is not seen because its row is GONE on this branch.
                requireView().findViewById<TextView>(R.id.handle_question_eleven)
                    .setText(getString(R.string.common_handle_question_eleven))

                // Answers one to eleven take the common_ strings. Answers twelve to fourteen are
                // never set on this branch, but all three sit in hidden rows.
                requireView().findViewById<TextView>(R.id.handle_answer_one)
                    .setText(getString(R.string.common_handle_answer_one))
                requireView().findViewById<TextView>(R.id.handle_answer_two)
                    .setText(getString(R.string.common_handle_answer_two))
                requireView().findViewById<TextView>(R.id.handle_answer_three)
                    .setText(getString(R.string.common_handle_answer_three))
                requireView().findViewById<TextView>(R.id.handle_answer_four)
                    .setText(getString(R.string.common_handle_answer_four))
                requireView().findViewById<TextView>(R.id.handle_answer_five)
                    .setText(getString(R.string.common_handle_answer_five))
                requireView().findViewById<TextView>(R.id.handle_answer_six)
                    .setText(getString(R.string.common_handle_answer_six))
                requireView().findViewById<TextView>(R.id.handle_answer_seven)
                    .setText(getString(R.string.common_handle_answer_seven))
                // The eighth answer pairs the view id handle_answer_eigth with the key
                // common_handle_answer_eight.
                requireView().findViewById<TextView>(R.id.handle_answer_eigth)
                    .setText(getString(R.string.common_handle_answer_eight))
                requireView().findViewById<TextView>(R.id.handle_answer_nine)
                    .setText(getString(R.string.common_handle_answer_nine))
                requireView().findViewById<TextView>(R.id.handle_answer_ten)
                    .setText(getString(R.string.common_handle_answer_ten))
                // Answer eleven is the last one filled on the fallback branch.
                requireView().findViewById<TextView>(R.id.handle_answer_eleven)
                    .setText(getString(R.string.common_handle_answer_eleven))
            }
        }
    }
    /**
     * Binds fourteen toggle listeners and fourteen row-forwarding listeners no matter which branch
     * initData took. Rows hidden with GONE still get listeners, but a GONE view receives no
     * touches, so those listeners have no effect while the row stays hidden.
     */
    private fun initEvent(){
        // Each listener looks up both the MyShowView and the answer again at click time instead of
        // capturing them. Every click therefore acts on the view tree that is current when it
        // happens.
        requireView().findViewById<MyShowView>(R.id.show_one).setOnClickListener{
            // The answer's visibility copies the Boolean that isshow() returns when the listener
            // runs. true sets it VISIBLE, and false sets it GONE so the collapsed answer takes no
            // space.
            requireView().findViewById<TextView>(R.id.handle_answer_one).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_one).isshow()) View.VISIBLE else View.GONE
        }
        // Rows two to fourteen repeat the same pattern. Each MyShowView id maps to the answer
        // TextView with the same ordinal, and changing one id without the other would toggle the
        // wrong answer.
        requireView().findViewById<MyShowView>(R.id.show_two).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_two).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_two).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_three).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_three).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_three).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_four).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_four).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_four).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_five).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_five).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_five).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_six).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_six).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_six).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_seven).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_seven).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_seven).isshow()) View.VISIBLE else View.GONE
        }
        // Row eight uses the ids show_eigth and handle_answer_eigth, spelled as the layout
        // declares them. Its container, handle_container_eight, is wired further down to this same
        // show_eigth.
        requireView().findViewById<MyShowView>(R.id.show_eigth).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_eigth).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_eigth).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_nine).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_nine).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_nine).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_ten).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_ten).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_ten).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_eleven).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_eleven).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_eleven).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_twelve).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_twelve).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_twelve).isshow()) View.VISIBLE else View.GONE
        }
        // Rows thirteen and fourteen are wired for every maker. Only the xiaomi branch leaves
        // their containers visible, so only there can the user reach these toggles.
        requireView().findViewById<MyShowView>(R.id.show_thirteen).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_thirteen).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_thirteen).isshow()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<MyShowView>(R.id.show_fourteen).setOnClickListener{
            requireView().findViewById<TextView>(R.id.handle_answer_fourteen).visibility =
                if (requireView().findViewById<MyShowView>(R.id.show_fourteen).isshow()) View.VISIBLE else View.GONE
        }
        // A tap anywhere on a row container calls performClick on that row's MyShowView.
        // View.performClick invokes the click listener registered above, so tapping the row or the
        // toggle follows the same path and sets the answer from isshow().
        requireView().findViewById<RelativeLayout>(R.id.handle_container_one).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_one).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_two).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_two).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_three).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_three).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_four).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_four).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_five).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_five).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_six).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_six).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_seven).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_seven).performClick()
        }
        // The eighth container forwards to show_eigth. The pairing is by ordinal, and the spelling
        // differs from handle_container_eight.
        requireView().findViewById<RelativeLayout>(R.id.handle_container_eight).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_eigth).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_nine).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_nine).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_ten).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_ten).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_eleven).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_eleven).performClick()
        }
        // Container twelve is GONE on the fallback branch, so this forwarding only takes effect
        // for the makers that keep twelve or more rows.
        requireView().findViewById<RelativeLayout>(R.id.handle_container_twelve).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_twelve).performClick()
        }
        // Containers thirteen and fourteen are visible only on the xiaomi branch, so these two
        // forwards can only be triggered there.
        requireView().findViewById<RelativeLayout>(R.id.handle_container_thirteen).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_thirteen).performClick()
        }
        requireView().findViewById<RelativeLayout>(R.id.handle_container_fourteen).setOnClickListener{
            requireView().findViewById<MyShowView>(R.id.show_fourteen).performClick()
        }
    }
}
