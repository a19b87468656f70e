/*
 * Wraps a private SharedPreferences file named after the app_name string resource, obtained
 * through getInstance.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.pelrania.R

class PreferenceUtils private constructor(context: Context) {
    var preferences: SharedPreferences? = null
    /**
     * Declared before the init block, so it is already set when the file is opened.
     */
    private val name = context.getString(R.string.app_name)

    fun putString(key: String, value: String) {
        // apply() writes to disk asynchronously.
        preferences!!.edit().putString(key, value).apply()
    }

    init {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    companion object Companion {
        private var instance: PreferenceUtils? = null

        // A newly created instance is not cached here.
        fun getInstance(ctx: Context): PreferenceUtils = instance ?: PreferenceUtils(ctx)
    }
}
