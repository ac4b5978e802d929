/*
 * Two stateless singleton cases; a when over them needs no else.
 */
package com.weltalia.module_configshare.model

sealed class RockerRadiusType {
    //跑
    object Run : RockerRadiusType()
    //走
    object Walk : RockerRadiusType()


}
