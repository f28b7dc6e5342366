/*
 * Converts dp to pixels with the device-wide density and truncates: 3 dp at density 1.5 gives 4.
 */
package com.pelreto.infiny.ui.live

import android.content.res.Resources

fun getDpToPixel(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
