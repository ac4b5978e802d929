/*
 * Five singleton cases; as objects they carry no state, and sealing lets a when check cover every
 * case.
 */
package com.weltalia.module_configshare.model

sealed class PushGunButtonType {
    // 主武器
    object PrimaryGun : PushGunButtonType()
    // 副武器
    object SecondaryGun : PushGunButtonType()
    // 开火
    object OpenFire : PushGunButtonType()
    // 开镜
    object OpenSight : PushGunButtonType()
    // 暂停推枪
    object PausePushGun : PushGunButtonType()


}
