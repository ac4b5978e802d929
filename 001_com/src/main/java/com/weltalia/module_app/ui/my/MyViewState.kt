/*
 * Immutable view state whose version label is derived from isApp4.
 */
package com.weltalia.module_app.ui.my

data class MyViewState(
    val account: String = "",
    val isLogged: Boolean = false,
    val hasGame: Boolean = false,
    val isApp4: Boolean = true
) {
    /**
     * Outside the constructor, so equals and copy ignore it; false gives "3.0".
     */
    val appDesc: String = if (isApp4) "4.0" else "3.0"
}
