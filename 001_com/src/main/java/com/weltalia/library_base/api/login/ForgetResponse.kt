/*
 * Holds a response with an integer code, a message string and a boolean data result.
 */
package com.weltalia.library_base.api.login

data class ForgetResponse(var code: Int, var msg: String, var data: Boolean)
