/*
 * Shows a list of firmware versions from an OTAListBean as RecyclerView rows. Each row shows the
 * version and a changelog chosen by the device locale, and its update button hands that row's
 * OtaBean to the IOtaUdate callback. The adapter and each view holder share the same callback, and
 * clear() swaps in a fresh bean before asking the list to redraw.
 */
package com.pelriren.geekgamer.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelriren.geekgamer.Interface.IOtaUdate
import com.pelriren.geekgamer.R
import com.pelriren.geekgamer.bean.OTAListBean
import com.prirario.utils.LanguageEnvironment

/**
 * The constructor requires a non-null bean and callback, because `!!` throws NullPointerException
 * if either is null.
 */
class OtaHistory_VersionAdapter(context: Context, bean: OTAListBean?, update : IOtaUdate?) :
    RecyclerView.Adapter<OtaHistory_VersionAdapter.RecyclerViewHolder>(){
    private var mContext : Context
    private var mBean : OTAListBean
    private var mUpdate : IOtaUdate
    init {
        mContext = context
        mBean = bean!!
        mUpdate = update!!
    }
    override fun getItemCount() : Int {
        return mBean.ota_list.size
    }

    /**
     * Empties this adapter's list; the caller's bean (the cached download) keeps its entries.
     */
    fun clear(){
        mBean = OTAListBean()
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {

        val otabean : OTAListBean.OtaBean = mBean.ota_list[position]
         holder.load(otabean,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Inflating with a null parent means layout_* attributes on the item layout's root are not
        // applied to the row.
        val view = LayoutInflater.from(mContext).inflate(R.layout.firmware_version_item, null)
        return RecyclerViewHolder(view,mUpdate)
    }

    class RecyclerViewHolder(itemView: View,update: IOtaUdate) : RecyclerView.ViewHolder(itemView){
        var item: View
        var mUpdate : IOtaUdate
        init {
            item = itemView
            mUpdate = update
        }
        fun load(otabean : OTAListBean.OtaBean ,position: Int){
            // Only the row at position 0 gets the "new" badge. Both branches set the visibility
            // because a recycled holder may still carry the badge from an earlier position.
            if(position == 0){
                item.findViewById<TextView>(R.id.tv_new).visibility = View.VISIBLE
            }else{
                item.findViewById<TextView>(R.id.tv_new).visibility = View.GONE
            }
            // Simplified Chinese locale shows the Chinese changelog, all others the English one
            var journal: String = otabean.journal_en
            val language = LanguageEnvironment.getLanguage()
            val country = LanguageEnvironment.getCountry()
            if(TextUtils.equals(language,"zh") && TextUtils.equals(country,"CN")){
                journal = otabean.journal_cn
            }
            // The empty-string prefix turns the version into text whatever its type, so setText
            // gets a CharSequence and not a resource id.
            item.findViewById<TextView>(R.id.tv_version_code).text =""+otabean.version
            // With an empty journal, tv_log is cleared so a recycled row shows no stale text.
            if(!TextUtils.equals(journal,"")){
                item.findViewById<TextView>(R.id.tv_log).text = journal
            }else{
                item.findViewById<TextView>(R.id.tv_log).text = ""
            }

            // The listener is set again on every bind, so a recycled row reports the bean it
            // currently shows and not the one it was first bound to.
            item.findViewById<TextView>(R.id.tv_firmware_update).setOnClickListener(View.OnClickListener {
                    mUpdate.update(otabean)
            })
        }
    }
}
