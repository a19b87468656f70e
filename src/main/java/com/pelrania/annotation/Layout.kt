package com.pelrania.annotation

import androidx.annotation.LayoutRes

/** The layout that a screen inflates, read by reflection in BaseActivity and ScreenFragment. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Layout(@LayoutRes val value: Int)
