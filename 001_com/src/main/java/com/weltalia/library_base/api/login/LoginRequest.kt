/*
 * Carries a user name, a password and a device UUID as one login request.
 */
package com.weltalia.library_base.api.login

data class LoginRequest(var userName: String, var userPass: String, var deviceUUID: String)
