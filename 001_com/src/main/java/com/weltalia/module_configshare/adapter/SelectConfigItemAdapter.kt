/*
 * Shows a flat list of SelectConfigItemBean names whose background and text colours follow
 * isCheck. The diff matches rows by name and compares contents with equals. A tap on an unchecked
 * row shakes the name and reports selection through check, and a tap on a checked row does
 * nothing. The adapter never changes the bean, so the caller must submit a new list for the
 * colours to change.
 */
package com.weltalia.module_configshare.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_configshare.databinding.ItemConfigSelectConfigBinding
import com.weltalia.module_configshare.model.SelectConfigItemBean

class SelectConfigItemAdapter(
    val check: (item: SelectConfigItemBean, isChecked: Boolean) -> Unit = { _, _ -> }
) : ListAdapter<SelectConfigItemBean, BindingViewHolder>(object : DiffUtil.ItemCallback<SelectConfigItemBean>() {
    override fun areItemsTheSame(
        oldItem: SelectConfigItemBean,
        newItem: SelectConfigItemBean
    ): Boolean {
        // Beans with the same name count as one item.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: SelectConfigItemBean,
        newItem: SelectConfigItemBean
    ): Boolean {
        // Rebinds only when equals reports a change.
        return oldItem == newItem
    }

}) {

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            ItemConfigSelectConfigBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        with(holder.binding as ItemConfigSelectConfigBinding) {
            val model = getItem(position)
            val bgColor: String
            val textColor: String
            // Both branches set both colours, so each val is assigned exactly once before use.
            if (model.isCheck) {
                bgColor = "#E61A1A1D"
                textColor = "#ffffffff"
            } else {
                bgColor = "#B332313B"
                textColor = "#ccffffff"
            }
            // Color.parseColor reads these eight-digit strings as alpha followed by red, green and
            // blue.
            clRoot.setBackgroundColor(Color.parseColor(bgColor))
            tvName.text = model.name
            tvName.setTextColor(Color.parseColor(textColor))
            // For example, with isCheck false a tap shakes the name and calls check(model, true);
            // with isCheck true it returns without doing anything.
            root.setOnClickListener {
                if (model.isCheck) {
                    return@setOnClickListener
                }
                if (!model.isCheck) {
                    tvName.shake(0.95f, 1.05f)
                }
                check.invoke(model, !model.isCheck)
            }
            // Flushes pending bindings at once, so the recycled row is current before it is drawn.
            executePendingBindings()
        }
    }
}
