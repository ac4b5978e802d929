/*
 * Gson type token describing a nullable ArrayList of nullable AiGun entries.
 */
package com.weltalia.module_configshare

import com.google.gson.reflect.TypeToken
import com.weltalia.library_base.api.configshare.AiGun

class AiGunArrayType : TypeToken<java.util.ArrayList<AiGun?>?>()
