/*
 * Shows two question pages in a ViewPager under a TabLayout, with the tab labels chosen by the
 * system language. onCreate sets the title bar first. initList then fills titles and fragments in
 * matching order, and initView hands both lists to QuestionFragmentPagerAdapter, so initList must
 * run before initView. The tab strip follows the pager. Each tab gets a custom view whose label
 * grows from 12 to 15 dip in the tab_text color when selected, and shrinks back to 12 dip in black
 * when unselected.
 */
package com.pelriren.geekgamer.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.adapter.QuestionFragmentPagerAdapter
import com.pelriren.geekgamer.fragment.HandleFragment
import com.pelriren.geekgamer.fragment.KeyboardAndMouseFragment
import com.pelriren.geekgamer.utils.TitleBarUtils
import com.prirario.utils.LanguageEnvironment

class CommonQuestionActivity:AppCompatActivity() {
    /**
     * Tab titles, where index i labels fragments[i], so both lists must keep the same length and
     * order.
     */
    private val titles = ArrayList<String>(2)
    private val fragments = ArrayList<Fragment>(2)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_question)
        initTitle()
        initList()
        initView()
    }

    private fun initTitle() {
        TitleBarUtils.init(this,getString(R.string.commom_question),true)
    }

    private fun initView(){
        val fpAdapter:QuestionFragmentPagerAdapter = QuestionFragmentPagerAdapter(supportFragmentManager,fragments,titles)
        var AppViewPage = findViewById<ViewPager>(R.id.question_vp)
        AppViewPage.adapter = fpAdapter //为viewpager设置adapter
        // With only two pages, this keeps both fragments attached instead of recreating them when
        // the user swipes.
        AppViewPage.offscreenPageLimit = 2
        fpAdapter.notifyDataSetChanged()

        //TabLayout
        var tabLayout = findViewById<TabLayout>(R.id.question_tab)
        tabLayout.isTabIndicatorFullWidth = false //tablayout指示器的宽度设置为不是包含整个选项卡
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so custom views
        // have to be set after this call, not before it.
        tabLayout.setupWithViewPager(findViewById(R.id.question_vp)) //tablayout和ViewPage联动

        // The selection listener is added only further down, and adding it does not fire for a tab
        // that is already selected. This block therefore gives tab 0 its selected look by hand.
        if (tabLayout.getTabAt(0)?.getCustomView() ==null) {
            tabLayout.getTabAt(0)?.setCustomView(R.layout.layout_tab);
        }
        val mTabSelect = tabLayout.getTabAt(0)?.getCustomView()!!.findViewById(android.R.id.text1) as TextView
        mTabSelect.setTextColor(ContextCompat.getColor(this, R.color.tab_text))
        // Animates the label from 12 to 15 dip over 200 ms. Each animation frame writes the
        // current animated value as the text size.
        val colorAnim = ValueAnimator.ofFloat(12f, 15f).setDuration(200)
        colorAnim.addUpdateListener {
            mTabSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP,colorAnim.animatedValue as Float)
        }
        colorAnim.start()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab may have no custom view yet, so layout_tab is inflated before text1 is
                // looked up. The cast needs a TextView with android.R.id.text1 in that layout.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.layout_tab);
                }
                val mTabSelect = tab.getCustomView()!!.findViewById(android.R.id.text1) as TextView
                mTabSelect.setTextColor(ContextCompat.getColor(this@CommonQuestionActivity, R.color.tab_text))
                val colorAnim = ValueAnimator.ofFloat(12f, 15f).setDuration(200)
                colorAnim.addUpdateListener {
                    mTabSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP,colorAnim.animatedValue as Float)
                }
                colorAnim.start()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.layout_tab);
                }
                val mTabSelect = tab.getCustomView()!!.findViewById(android.R.id.text1) as TextView
                mTabSelect.setTextColor(tabLayout.resources.getColor(R.color.black))
                // The reverse of the selected animation, from 15 down to 12 dip, so a tab ends at
                // 12 dip whichever way the user switched.
                val colorAnim = ValueAnimator.ofFloat(15f, 12f).setDuration(200)
                colorAnim.addUpdateListener {
                    mTabSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP,colorAnim.animatedValue as Float)
                }
                colorAnim.start()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    private fun initList(){
        titles.clear()
        // Chinese titles are used only when the language is exactly zh and the country exactly CN.
        // Any other locale, including zh with another region, gets the English titles.
        if(TextUtils.equals(LanguageEnvironment.getLanguage(),"zh")&&TextUtils.equals(LanguageEnvironment.getCountry(),"CN")){
            titles.add("键鼠设备")
            titles.add("手柄设备")
        } else{
            titles.add("Keyboard device")
            titles.add("Handle equipment")
        }
        // Both lists are cleared before they are filled, so a repeated call still leaves exactly
        // two entries in each.
        fragments.clear()
        fragments.add(KeyboardAndMouseFragment.instance)
        fragments.add(HandleFragment.instance)
    }
}
