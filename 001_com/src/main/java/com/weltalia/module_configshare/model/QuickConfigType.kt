/*
 * Three stateless singleton cases; adding one makes any exhaustive when over it fail to compile
 * until handled.
 */
package com.weltalia.module_configshare.model

sealed class QuickConfigType {
    //推枪
    object PushGun : QuickConfigType()
    //准星
    object Pointer : QuickConfigType()
    //wasd
    object WASD : QuickConfigType()

}
