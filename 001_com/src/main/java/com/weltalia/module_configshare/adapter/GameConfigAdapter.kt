/*
 * Shows app entries as clickable rows, and hands each AppInfo to the layout's data binding for
 * display. DiffUtil compares rows by name for identity and by equality for content, so a submitted
 * list updates only the rows that changed. Each tap plays a shake on the tapped view and then
 * passes that row's AppInfo to the click callback.
 */
package com.weltalia.module_configshare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.model.AppInfo
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_configshare.databinding.ItemGameConfigBinding

class GameConfigAdapter(
    private val click: (AppInfo) -> Unit
) :
    ListAdapter<AppInfo, BindingViewHolder>(
        object : DiffUtil.ItemCallback<AppInfo>() {
            override fun areItemsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean =
                oldItem == newItem

        }) {
    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemGameConfigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as ItemGameConfigBinding
        val item = getItem(position)

        binding.apply {
            // The row's display comes from the layout's binding expressions on appInfo, and
            // nothing here sets view content directly.
            appInfo = item

            clGameConfigItem.setOnClickListener {
                it.shake(0.95f, 1.05f)
                click(item)
            }
        }
    }
}
