/*
 * Shows dock config entries in a RecyclerView list, and draws each row from the item's isCheck
 * flag. A caller submits lists through ListAdapter, and DiffUtil matches rows by name and redraws
 * those whose items are no longer equal. Tapping an unchecked row shakes its name and reports the
 * item through check. The adapter itself never changes isCheck, so a row's look changes only once
 * a new list arrives.
 */
package com.weltalia.module_configshare.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_configshare.R
import com.weltalia.module_configshare.databinding.ItemConfigDockConfigBinding
import com.weltalia.module_configshare.model.DockConfigItemBean

class DockConfigAdapter(
    val check: (DockConfigItemBean, Boolean) -> Unit = { _, _ -> }
) :
    ListAdapter<DockConfigItemBean, BindingViewHolder>(
        object : DiffUtil.ItemCallback<DockConfigItemBean>() {
            // Rows are matched by name alone, so two entries that share a name count as one item
            // to DiffUtil.
            override fun areItemsTheSame(oldItem: DockConfigItemBean, newItem: DockConfigItemBean): Boolean =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: DockConfigItemBean, newItem: DockConfigItemBean): Boolean =
                oldItem == newItem
        }) {
    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemConfigDockConfigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as ItemConfigDockConfigBinding
        val item = getItem(position)
        val bgColor = if (item.isCheck) "#E61A1A1D" else "#B332313B"
        val textColor = if (item.isCheck) "#ffffffff" else "#ccffffff"
        binding.apply {
            clRoot.setBackgroundColor(Color.parseColor(bgColor))
            tvName.text = item.name
            tvName.setTextColor(Color.parseColor(textColor))
            ivCheck.setImageResource(if (item.isCheck) R.mipmap.ic_fastconfig_check else R.mipmap.ic_fastconfig_uncheck)

            // A checked row ignores taps, and past the guard isCheck is false, so check always
            // receives true.
            root.setOnClickListener {
                if (item.isCheck) return@setOnClickListener
                if (!item.isCheck) {
                    tvName.shake(0.95f, 1.05f)
                }
                check(item, !item.isCheck)
            }
        }
        binding.executePendingBindings()
    }

}
