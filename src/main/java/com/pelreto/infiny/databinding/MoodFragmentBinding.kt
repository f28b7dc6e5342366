/*
 * Inflates the mood list layout, whose root is itself the RecyclerView, so recyclerviewMood and
 * root are the same view.
 */
package com.pelreto.infiny.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.infiny.R

// A view binding for R.layout.mood_fragment, in the shape that the build tools generate.
class MoodFragmentBinding private constructor(val root: RecyclerView) {
    val recyclerviewMood: RecyclerView = root

    companion object {
        /**
         * The cast needs inflate to return the RecyclerView. LayoutInflater does this when
         * attachToParent is false; when it is true, it returns parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MoodFragmentBinding(inflater.inflate(R.layout.mood_fragment, parent, attachToParent) as RecyclerView)
    }
}
