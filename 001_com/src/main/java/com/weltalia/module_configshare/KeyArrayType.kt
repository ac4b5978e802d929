/*
 * Gson type token describing a nullable ArrayList of nullable Key entries.
 */
package com.weltalia.module_configshare

import com.google.gson.reflect.TypeToken
import com.weltalia.library_base.api.configshare.Key
import java.util.ArrayList

class KeyArrayType : TypeToken<ArrayList<Key?>?>()
