/*
 * Declares an empty class that carries only a deprecation annotation and has no members.
 */
package com.weltalia.module_app

@Deprecated("未启用")
class ModuleApp {

}
