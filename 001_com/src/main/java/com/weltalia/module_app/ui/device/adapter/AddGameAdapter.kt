/*
 * Shows AppInfo rows in a RecyclerView and passes a tapped row to the click callback. ListAdapter
 * diffs each submitted list in the background. It pairs rows by package name and rebinds a pair
 * only when equals reports a change.
 */
package com.weltalia.module_app.ui.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.model.AppInfo
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_app.databinding.ItemAddGameBinding

/**
 * 应用适配器类
 */
class AddGameAdapter(private val click: (AppInfo) -> Unit = {}) :
    ListAdapter<AppInfo, BindingViewHolder>(object : DiffUtil.ItemCallback<AppInfo>() {
        override fun areItemsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean {
            return oldItem.packageName == newItem.packageName
        }

        override fun areContentsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean {
            return oldItem == newItem
        }
    }) {
    private var context: Context? = null


    override fun getItemCount(): Int = currentList.size

    // executePendingBindings flushes the binding, so the row shows the new item at once instead of
    // on the next frame. The listener captures this item, so a recycled row reports the app it now
    // shows.
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        (holder.binding as ItemAddGameBinding).apply {
            appInfo = item
            root.setOnClickListener {
                click(item)
            }
        }.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        context = parent.context
        return BindingViewHolder(
            ItemAddGameBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

}
