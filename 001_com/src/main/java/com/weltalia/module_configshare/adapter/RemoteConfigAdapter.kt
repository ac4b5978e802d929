/*
 * Shows a list of ConfigItem rows through ListAdapter, where the diff treats rows with the same
 * name as one item and compares contents with equals. The row's look comes from the binding
 * variable configItem, and the adapter never changes the item. Checkbox changes and row taps go to
 * the check callback, so the caller has to submit a new list before the row shows a new state.
 */
package com.weltalia.module_configshare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_configshare.databinding.ItemRemoteListBinding
import com.weltalia.module_configshare.model.ConfigItem

class RemoteConfigAdapter(
    val check: (item: ConfigItem, isChecked: Boolean) -> Unit = { _, _ -> }
) : ListAdapter<ConfigItem, BindingViewHolder>(object : DiffUtil.ItemCallback<ConfigItem>() {
    override fun areItemsTheSame(oldItem: ConfigItem, newItem: ConfigItem): Boolean {
        // Two items that share a name count as one identity to the diff.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: ConfigItem, newItem: ConfigItem): Boolean {
        // Uses ConfigItem's equals, so a row is rebound only when equals sees a difference.
        return oldItem == newItem
    }

}) {

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            ItemRemoteListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        with(holder.binding as ItemRemoteListBinding) {
            val model = getItem(position)
            configItem = model
            // Each bind replaces the listener, so a recycled holder reports the model now at this
            // position and not an earlier one.
            cbConfig.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView?.shake(0.9f, 1.1f)
                check.invoke(model, isChecked)
            }
            cbConfigItem.setOnClickListener {
                // Row taps are forwarded only for editable items and pass the inverse of the
                // stored state: with isCheck false the call is check(model, true).
                if (model.isEdit) {
                    it?.shake()
                    check.invoke(model, !model.isCheck)
                }
            }
        }
    }
}
