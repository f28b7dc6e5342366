/*
 * Extension helpers. scaledHeight derives an image height that keeps the thumbnail's
 * width-to-height ratio at a given width, and falls back to a fixed height. copyToClipboard puts
 * text on the system clipboard and confirms it with a long toast.
 */
package com.pelreto.infiny.ui.mood

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import com.pelreto.infiny.codebase.Mood
import com.pelreto.infiny.ui.live.getDpToPixel

// Scales the height by the "WIDTHxHEIGHT" size found in the thumbnail URL.
fun Mood.scaledHeight(targetWidth: Int): Int {
    // The first three-digit by three-digit match is used. For "300x450" with targetWidth 150, the
    // result is 450*150/300 = 225, using integer division. No thumb or no match gives 200dp.
    return thumb?.let {
        "\\d\\d\\dx\\d\\d\\d".toRegex().find(it)?.value?.split("x")?.let { sizes ->
            sizes.firstOrNull()?.toIntOrNull()?.let { width ->
                sizes.getOrNull(1)?.toIntOrNull()?.let { height ->
                    height * targetWidth / width
                }
            }
        }
    } ?: getDpToPixel(200)
}

/**
 * This does nothing when the clipboard service is unavailable.
 */
fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
        // setPrimaryClip replaces the current clip; its label is the same text that the toast then
        // shows.
        it.setPrimaryClip(ClipData.newPlainText("Tag copiado al portapapeles", text))
        Toast.makeText(this, "Tag copiado al portapapeles", Toast.LENGTH_LONG).show()
    }
}
