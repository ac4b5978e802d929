/*
 * Lists MyDevice rows and hands the tapped one to the click callback. ListAdapter diffs each
 * submitted list against the current one. It pairs rows by device name and rebinds a pair when
 * MyDevice's data-class equality differs.
 */
package com.weltalia.module_app.ui.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.weltalia.library_base.ui.adapter.BindingViewHolder
import com.weltalia.module_app.databinding.ItemDeviceBinding
import com.weltalia.module_app.ui.device.MyDevice

/**
 * 设备适配器
 */
class DeviceAdapter(private val click: (MyDevice) -> Unit = {}) :
    ListAdapter<MyDevice, BindingViewHolder>(object : DiffUtil.ItemCallback<MyDevice>() {
        override fun areItemsTheSame(oldItem: MyDevice, newItem: MyDevice): Boolean {
            // Matching uses the name alone, so the diff treats two devices with the same name as
            // one item. If a row's rssi goes from -60 to -55, the row keeps its place and is only
            // rebound, since equals compares all four fields.
            return oldItem.device.name == newItem.device.name
        }

        override fun areContentsTheSame(oldItem: MyDevice, newItem: MyDevice): Boolean {
            return oldItem == newItem
        }
    }) {
    private var context: Context? = null


    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        (holder.binding as ItemDeviceBinding).apply {
            mydevice = item
            root.setOnClickListener {
                click(item)
            }
        }.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        context = parent.context
        return BindingViewHolder(
            ItemDeviceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

}
