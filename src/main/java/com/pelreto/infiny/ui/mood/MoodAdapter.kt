/*
 * Shows each Mood as a grid cell with a thumbnail and an uppercase tag. Each bind finds both views
 * in the recycled cell and sizes the image from the column width given at construction. It then
 * loads the thumbnail with Picasso and sets click handlers: the image opens MoodGalleryActivity,
 * and the tag goes to copyToClipboard.
 */
package com.pelreto.infiny.ui.mood

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelreto.infiny.R
import com.pelreto.infiny.codebase.Mood
import com.pelreto.infiny.ui.live.getDpToPixel
import com.pelreto.infiny.startActivityDefaultTransition
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import java.util.Locale

/**
 * targetWidth is the pixel width of one column, which MoodFragment sets to half the list's width.
 */
class MoodAdapter(
    private val moods: List<Mood>,
    private val targetWidth: Int
) : RecyclerView.Adapter<MoodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoodViewHolder =
        MoodViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: MoodViewHolder, position: Int) {
        // A position outside the list returns early, so the recycled cell keeps whatever it showed
        // before.
        val mood = moods.getOrNull(position) ?: return
        // If the view is absent (null) or the lookup throws, the whole image step is skipped.
        holder.itemView.runCatching { findViewById<ImageView>(R.id.imageview_mood) }
            .getOrNull()?.let { imageView ->
                val bottomMargin: Int = getDpToPixel(6)
                // The width given to scaledHeight is the column minus both side margins; for
                // example, with a 540 px column and a 9 px sideMargin it is 522.
                val sideMargin: Int = getDpToPixel(3)
                // MATCH_CONSTRAINT with start and end both constrained lets the image fill the
                // column. The height keeps the thumbnail's aspect ratio for the column width minus
                // the start and end margins.
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    mood.scaledHeight(targetWidth - sideMargin * 2)
                )
                params.bottomMargin = bottomMargin
                params.marginStart = sideMargin
                params.marginEnd = sideMargin
                // Every side is tied to the parent.
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // A fresh params object replaces the layout's own on every bind.
                imageView.layoutParams = params
                // A null or blank thumb starts no load.
                mood.thumb?.takeIf { it.isNotBlank() }?.let {
                    Picasso.get().load(it).into(imageView)
                }
                imageView.setOnClickListener {
                    it.context?.run {
                        // The gallery opens only when the view's context is an Activity; otherwise
                        // the click does nothing.
                        if (this is Activity) {
                            val intent = Intent(this, MoodGalleryActivity::class.java)
                            // The gallery receives the whole Mood as JSON under its EXTRA_MOOD key.
                            intent.putExtra(MoodGalleryActivity.EXTRA_MOOD, Gson().toJson(mood))
                            startActivityDefaultTransition(intent)
                        }
                    }
                }
            }
        holder.itemView.runCatching { findViewById<TextView>(R.id.textview_tag) }
            .getOrNull()?.let { textView ->
                val tag = mood.text?.trim()?.uppercase(Locale.getDefault())
                textView.setOnClickListener {
                    // The takeIf stops the call when tag is null, so the !! never sees a null.
                    it.context?.takeIf { tag != null }?.copyToClipboard(tag!!)
                }
                textView.text = tag
            }
    }

    override fun getItemCount(): Int = moods.size

}
