/*
 * Lists fast config entries, and sets each row's background, text colour and check icon from
 * whether the item is checked. Lists reach it through ListAdapter submissions, and DiffUtil keys
 * rows on name and rebinds any row whose new item is unequal to the old one. A tap on an unchecked
 * row shakes the name and passes the item to the check callback. isCheck is left untouched here,
 * so the row shows as checked only after the caller submits an updated list.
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
import com.weltalia.module_configshare.databinding.ItemConfigFastConfigBinding
import com.weltalia.module_configshare.model.FastConfigItemBean

class FastConfigAdapter(
    val check: (FastConfigItemBean, Boolean) -> Unit = { _, _ -> }
) :
    ListAdapter<FastConfigItemBean, BindingViewHolder>(
        object : DiffUtil.ItemCallback<FastConfigItemBean>() {
            // Identity is the name, so renaming an entry makes DiffUtil treat it as a removal plus
            // an insertion.
            override fun areItemsTheSame(oldItem: FastConfigItemBean, newItem: FastConfigItemBean): Boolean =
                oldItem.name == newItem.name

            override fun areContentsTheSame(
                oldItem: FastConfigItemBean,
                newItem: FastConfigItemBean
            ): Boolean =
                oldItem == newItem

        }) {
    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemConfigFastConfigBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as ItemConfigFastConfigBinding
        val item = getItem(position)
        val bgColor = if (item.isCheck) "#E61A1A1D" else "#B332313B"
        val textColor = if (item.isCheck) "#ffffffff" else "#ccffffff"
        binding.apply {
            clRoot.setBackgroundColor(Color.parseColor(bgColor))
            tvName.text = item.name
            tvName.setTextColor(Color.parseColor(textColor))
            ivCheck.setImageResource(if (item.isCheck) R.mipmap.ic_fastconfig_check else R.mipmap.ic_fastconfig_uncheck)

            // Taps on checked rows return at once, so check is only ever called with true, for a
            // row that was unchecked.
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
