package com.velsavan.android.rt.util

import android.app.Activity
import android.content.Context
import android.os.Build

/** Returns null when the context is missing or is an already destroyed activity. */
fun Context?.getIfActive(): Context? {
    return if (this == null) null
    else if (this is Activity && this.isDestroyCompat()) null
    else this
}

private fun Activity.isDestroyCompat(): Boolean {
    // Activity.isDestroyed needs API 17; on older devices an activity always counts as not
    // destroyed.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && this.isDestroyed
}
