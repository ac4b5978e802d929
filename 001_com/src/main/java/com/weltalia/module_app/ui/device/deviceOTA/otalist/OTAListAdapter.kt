/*
 * Shows OTA firmware entries in a RecyclerView and passes an entry to the click callback when its
 * upgrade button is tapped. The DiffUtil callback matches rows by version and compares contents by
 * equality, so a new submitted list rebinds only the rows that changed. Each bind fills the title,
 * the changelog text and the upgrade tag.
 */
package com.weltalia.module_app.ui.device.deviceOTA.otalist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.prirario.utils.VariableData
import com.weltalia.library_base.api.aliyun.OTABean
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_app.databinding.ItemOtaBinding

internal class OTAListAdapter(val click: (OTABean) -> Unit) :
    ListAdapter<OTABean, BindingViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows with the same version count as the same item, and areContentsTheSame then uses
         * OTABean equality to decide whether the row needs a rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<OTABean>() {
            override fun areItemsTheSame(oldItem: OTABean, newItem: OTABean): Boolean {
                return oldItem.version == newItem.version
            }

            override fun areContentsTheSame(oldItem: OTABean, newItem: OTABean): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemOtaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding as ItemOtaBinding
        binding.tvUpgrade.bold()
        binding.tvTitle.bold()
        // Only the row at position 0 shows the tag, so a three-item list shows it on the first row
        // alone.
        binding.tvUpgradeTag.isVisible = position == 0
        // The title is the model name, then "/V", then the version. For example, version 12 gives
        // "<model>/V12".
        binding.tvTitle.text = VariableData.ModelName + "/V" + item.version
        binding.tvVersionInfo.text = item.journal_cn.toString()
        // The listener captures the item from this bind, so a recycled holder reports the entry it
        // currently shows.
        binding.tvUpgrade.setOnClickListener { view ->
            view.shake()
            click(item)
        }
        binding.executePendingBindings()
    }
}
