/*
 * Binds paged GameModel items into row layouts that onCreateViewHolder inflates. PagingDataAdapter
 * receives loaded pages and diffs them with the callback below. It pairs items by name and rebinds
 * them when equals differs.
 */
package com.weltalia.module_app.ui.device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.weltalia.library_base.model.GameModel
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.library_base.ui.adapter.IFooterAdapter
import com.weltalia.module_app.databinding.ItemGameListHorizontalBinding

@Deprecated("未启用")
class GameListHorizontalAdapter : PagingDataAdapter<GameModel, BindingViewHolder>(object :
    DiffUtil.ItemCallback<GameModel>() {
    override fun areItemsTheSame(oldItem: GameModel, newItem: GameModel): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: GameModel, newItem: GameModel): Boolean =
        oldItem == newItem
}), IFooterAdapter {
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // getItem yields null for a placeholder position that has not loaded yet, and that null
        // goes straight into gameInfo, so the layout must cope with an empty item. Reading the
        // item here also lets Paging prefetch pages near this position.
        val item: GameModel? = getItem(position)
        (holder.binding as ItemGameListHorizontalBinding).gameInfo = item
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return (BindingViewHolder(
            ItemGameListHorizontalBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent, false
            )
        ))
    }

}
