/*
 * Holds an item_mood view, inflated against the list so it gets layout params, but left unattached
 * because RecyclerView adds it itself.
 */
package com.pelreto.infiny.ui.mood

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.infiny.R

class MoodViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.item_mood, parent, false))
