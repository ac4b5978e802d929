/*
 * Holds a response as a tree of data classes: a status code and message plus a list of entries,
 * each bundling an ai_gun list, a KeyConfig layout and a Macro. Every level is a Kotlin data
 * class, so each gets generated equals, hashCode, copy and toString.
 */
package com.weltalia.library_base.api.configshare

data class ConfigsResult(
    val code: Int,
    val `data`: List<Data>,
    val msg: String
) {
    data class Data(
        var ai_gun: List<AiGun>,
        val config_type: Int,
        val country: String,
        val id: Int,
        var keyConfig: KeyConfig,
        val language: String,
        var macro: Macro,
        val pkn: String
    ) {
        data class AiGun(
            val name: String,
            val range: Double,
            val type: Int
        )

        /**
         * KeyConfig and Macro each carry their own screenX and screenY pair.
         */
        data class KeyConfig(
            val config: Config,
            val config_id: Int,
            val device_type: Int,
            val name: String,
            val screenX: Int,
            val screenY: Int
        ) {
            data class Config(
                val data_count: Int,
                val keyarray: List<Keyarray>
            ) {
                /**
                 * Each entry nests two lists whose elements repeat its flat fields but hold no
                 * further lists, so nesting stops one level down.
                 */
                data class Keyarray(
                    val d: Int,
                    val define: List<Define>,
                    val keyname_icon: String,
                    val lkmouse: List<Lkmouse>,
                    val m: Int,
                    val p: Int,
                    val pageindex: Int,
                    val r: Int,
                    val x: Int,
                    val y: Int
                ) {
                    data class Define(
                        val d: Int,
                        val keyname_icon: String,
                        val m: Int,
                        val p: Int,
                        val pageindex: Int,
                        val r: Int,
                        val x: Int,
                        val y: Int
                    )

                    /**
                     * Lkmouse has the same properties as Define but is a separate type, so such
                     * values never compare equal across the two.
                     */
                    data class Lkmouse(
                        val d: Int,
                        val keyname_icon: String,
                        val m: Int,
                        val p: Int,
                        val pageindex: Int,
                        val r: Int,
                        val x: Int,
                        val y: Int
                    )
                }
            }
        }

        data class Macro(
            val introduction: String,
            val keyarray: List<Keyarray>,
            val name: String,
            val screenX: Int,
            val screenY: Int
        ) {
            /**
             * A flat entry like Define, but a distinct nested type under Macro.
             */
            data class Keyarray(
                val d: Int,
                val keyname_icon: String,
                val m: Int,
                val p: Int,
                val pageindex: Int,
                val r: Int,
                val x: Int,
                val y: Int
            )
        }
    }
}
