/*
 * Shows AppInfo rows where tapping the start text runs click and long-pressing the row runs
 * longClick. ListAdapter diffs submitted lists by package name, then by equality. Each bind sets
 * the item, reattaches both listeners and flushes the binding.
 */
package com.weltalia.module_app.ui.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.ext.bold
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.model.AppInfo
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_app.databinding.ItemGameListVerticalBinding

/**
 * 应用适配器类
 */
class GameListVerticalAdapter(private val longClick: (AppInfo) -> Boolean = { _ -> false },private val click: (AppInfo) -> Unit) :
    ListAdapter<AppInfo, BindingViewHolder>(object : DiffUtil.ItemCallback<AppInfo>() {
        override fun areItemsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean {
            return oldItem.packageName == newItem.packageName
        }

        // Compares the whole items, so a matched item is rebound when its other fields change.
        override fun areContentsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean {
            return oldItem == newItem
        }
    }) {
    private var context: Context? = null


    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        (holder.binding as ItemGameListVerticalBinding).apply {
            tvGameStart.bold()
            appInfo = item
            // The listener captures the item from this bind, so a recycled holder reports the row
            // it now shows, not an earlier one.
            tvGameStart.setOnClickListener {
                it.shake()
                click(item)
            }
            // The Boolean result goes back to Android: true consumes the long press, while the
            // default false leaves it unhandled.
            root.setOnLongClickListener {
                longClick(item)
            }
        }.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        context = parent.context
        return BindingViewHolder(
            ItemGameListVerticalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

}
