/*
 * Callback that FooterAdapter calls when the footer's retry button is clicked.
 */
package com.weltalia.library_base.ui.adapter

/**
 * 这个接口的主要作用当点击重试，交由使用者去触发重试动作
 */
interface IFooterAdapter {
    fun retry()
}
