/*
 * Lists config entries that can be picked for import, and binds each row to its ConfigItem through
 * data binding, with a checkbox. DiffUtil pairs old and new rows by name and rebinds those whose
 * item changed. Every change of a checkbox's checked state shakes the box and reports the item
 * with the new state to the check callback, so the caller keeps track of the selection.
 */
package com.weltalia.module_configshare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_configshare.databinding.ItemImportConfigBinding
import com.weltalia.module_configshare.model.ConfigItem

class ImportConfigAdapter(
    val check: (ConfigItem, Boolean) -> Unit = { _, _ -> }
) :
    ListAdapter<ConfigItem, BindingViewHolder>(object : DiffUtil.ItemCallback<ConfigItem>() {
        override fun areItemsTheSame(oldItem: ConfigItem, newItem: ConfigItem): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: ConfigItem, newItem: ConfigItem): Boolean {
            return oldItem == newItem
        }
    }) {

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemImportConfigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as ItemImportConfigBinding
        val item = getItem(position)
        binding.apply {
            configItem = item
            // The listener is replaced on each bind, so a recycled holder reports for the item it
            // now shows rather than the one it held before.
            cbCheck.setOnCheckedChangeListener { button, checked ->
                button?.shake()
                check(item, checked)
            }
        }
    }
}
