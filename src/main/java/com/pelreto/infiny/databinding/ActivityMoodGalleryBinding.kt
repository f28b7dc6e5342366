/*
 * Inflates the gallery layout and looks up its full-size image and user text views once, when the
 * binding is built, so later access is a plain field read. A missing id fails at construction
 * instead of on first use.
 */
package com.pelreto.infiny.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelreto.infiny.R

// A view binding for R.layout.activity_mood_gallery, in the shape that the build tools generate.
class ActivityMoodGalleryBinding private constructor(val root: FrameLayout) {
    val imageviewMoodFullSize: ImageView = root.findViewById(R.id.imageview_mood_full_size)
    val textviewUser: TextView = root.findViewById(R.id.textview_user)

    companion object {
        // @JvmStatic lets Java call inflate on the class itself. The layout's root must be a
        // FrameLayout, or the cast fails.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityMoodGalleryBinding(inflater.inflate(R.layout.activity_mood_gallery, null, false) as FrameLayout)
    }
}
