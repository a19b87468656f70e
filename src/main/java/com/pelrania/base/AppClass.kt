package com.pelrania.base

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/** The application: keeps its context for code that has none and starts Firebase. */
class AppClass : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so applicationContext() works from here on. Called earlier, it
        // throws NullPointerException through the !! on instance.
        instance = this
        // No google-services file ships with the app: Firebase starts with options of this build.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
                .setApplicationId(getString(com.pelrania.R.string.firebase_app_id))
                .setProjectId(getString(com.pelrania.R.string.firebase_project_id))
                .setApiKey(getString(com.pelrania.R.string.firebase_api_key))
                .build())
        }
    }

    companion object {
        private var instance: AppClass? = null

        @JvmStatic
        fun applicationContext(): Context = instance!!.applicationContext
    }
}
