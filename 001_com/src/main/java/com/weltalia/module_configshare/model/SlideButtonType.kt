/*
 * Sealed set of eight singleton slide directions, four straight and four diagonal.
 */
package com.weltalia.module_configshare.model

sealed class SlideButtonType {
    object Up : SlideButtonType()
    object Down : SlideButtonType()
    object Left : SlideButtonType()
    object Right : SlideButtonType()
    object LeftUp : SlideButtonType()
    object LeftDown : SlideButtonType()
    object RightUp : SlideButtonType()
    object RightDown : SlideButtonType()
}
