/*
 * Binds a Paging LoadState to a footer row: a spinner while loading, and a retry button plus
 * message on error.
 */
package com.weltalia.library_base.ui

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.weltalia.library_base.databinding.NetworkStateBinding

class NetStateViewHolder(private val binding: NetworkStateBinding, val retry: () -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindData(data: LoadState) {
        binding.progress.isVisible = data is LoadState.Loading
        binding.retryButton.isVisible = data is LoadState.Error
        binding.retryButton.setOnClickListener {
            retry()
        }
        // For example, an Error with a blank message shows only the retry button.
        binding.errorMsg.isVisible = data is LoadState.Error && !(data as LoadState.Error).error.message.isNullOrBlank()
        binding.errorMsg.text = (data as? LoadState.Error)?.error?.message
    }
}
