/*
 * Starts an activity and replaces its default transition with the platform fade, which works only
 * when overridePendingTransition follows startActivity right away.
 */
package com.pelreto.infiny

import android.app.Activity
import android.content.Intent

fun Activity.startActivityDefaultTransition(intent: Intent) {
    startActivity(intent)
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}
