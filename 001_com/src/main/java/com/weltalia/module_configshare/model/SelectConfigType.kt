/*
 * Two singleton cases in a sealed class, matchable exhaustively by when.
 */
package com.weltalia.module_configshare.model

sealed class SelectConfigType {

    object SelectGameConfig : SelectConfigType()

    object ImportMacroConfig : SelectConfigType()
}
