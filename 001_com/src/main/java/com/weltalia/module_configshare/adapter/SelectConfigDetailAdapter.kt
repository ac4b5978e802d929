/*
 * Shows a list of SelectConfigDetailBean rows with a name, a check icon and a menu button that
 * only some types show. Selection only goes one way inside a row: a tap on a checked row does
 * nothing, and a tap on an unchecked row shakes the name and reports selection through check. The
 * adapter never changes the bean, so the caller must submit an updated list for the icon and
 * colour to change. Menu taps go to the menu callback.
 */
package com.weltalia.module_configshare.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.ext.shake
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_configshare.R
import com.weltalia.module_configshare.databinding.ItemConfigSelectConfigDetailBinding
import com.weltalia.module_configshare.model.SelectConfigDetailBean
import com.weltalia.module_configshare.model.SelectConfigTypeItem

class SelectConfigDetailAdapter(
    val check: (item: SelectConfigDetailBean, isChecked: Boolean) -> Unit = { _, _ -> },
    val menu: (item: SelectConfigDetailBean) -> Unit = { _ -> }
) : ListAdapter<SelectConfigDetailBean, BindingViewHolder>(object : DiffUtil.ItemCallback<SelectConfigDetailBean>() {
    override fun areItemsTheSame(
        oldItem: SelectConfigDetailBean,
        newItem: SelectConfigDetailBean
    ): Boolean {
        // The diff matches rows by name, so two beans with the same name count as one item.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: SelectConfigDetailBean,
        newItem: SelectConfigDetailBean
    ): Boolean {
        return oldItem == newItem
    }

}) {

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            ItemConfigSelectConfigDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        with(holder.binding as ItemConfigSelectConfigDetailBinding) {
            val model = getItem(position)
            val textColor: String
            tvName.text = model.name
            // The text colour and the check icon are both chosen from isCheck, so they always
            // agree.
            textColor = if (model.isCheck) "#ffffffff" else "#ccffffff"
            tvName.setTextColor(Color.parseColor(textColor))
            ivCheck.setImageResource(
                if (model.isCheck) R.mipmap.ic_rocker_relation_check else R.mipmap.ic_rocker_relation_uncheck
            )
            root.setOnClickListener {
                // Because checked rows return here, !model.isCheck below is always true, so this
                // callback only ever reports a selection and never a deselection.
                if (model.isCheck) {
                    return@setOnClickListener
                }
                if (!model.isCheck) {
                    tvName.shake(0.95f, 1.05f)
                }
                check.invoke(model, !model.isCheck)
            }
            // MyConfig is matched with a type check and MyMacro by equality; any other type hides
            // the menu.
            when (model.type) {
                is SelectConfigTypeItem.MyConfig -> {
                    ivMenu.visibility = View.VISIBLE
                }
                SelectConfigTypeItem.MyMacro -> {
                    ivMenu.visibility = View.VISIBLE
                }
                else -> {
                    // GONE has to be set here, because a recycled holder may still show the menu
                    // from a row of another type.
                    ivMenu.visibility = View.GONE
                }
            }
            // The listener is set even when the button is hidden, but a GONE view gets no taps.
            ivMenu.setOnClickListener {
                it.shake(value2 = 1.05f)
                menu.invoke(model)
            }
            // Applies pending data-binding work now instead of on the next frame, so the row is
            // complete before it is laid out.
            executePendingBindings()
        }
    }
}
