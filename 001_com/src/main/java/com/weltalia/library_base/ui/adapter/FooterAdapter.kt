/*
 * Renders the Paging load-state footer row: binding makes the row span every column of a staggered
 * grid, then passes the LoadState to the holder. The holder's retry click is forwarded to the
 * IFooterAdapter given at construction, so the owner of the paged data performs the retry.
 */
package com.weltalia.library_base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.weltalia.library_base.databinding.NetworkStateBinding
import com.weltalia.library_base.ui.NetStateViewHolder

class FooterAdapter(val adapter: IFooterAdapter) :
    LoadStateAdapter<NetStateViewHolder>() {
    override fun onBindViewHolder(holder: NetStateViewHolder, loadState: LoadState) {
        //瀑布流提交针对item
        val layoutParams = holder.itemView.layoutParams
        // Only staggered grids need full span; params from other layout managers are left
        // untouched.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        holder.bindData(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): NetStateViewHolder {
        val binding = NetworkStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NetStateViewHolder(binding) {
            adapter.retry()
        }
    }
}
