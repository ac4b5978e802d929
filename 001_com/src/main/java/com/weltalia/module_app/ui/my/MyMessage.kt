/*
 * Toast reasons for the My screen: not logged in, no game.
 */
package com.weltalia.module_app.ui.my

sealed class MyMessage {
    object NoLogin: MyMessage()
    object NoGame: MyMessage()
}
