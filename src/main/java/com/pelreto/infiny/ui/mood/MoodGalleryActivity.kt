/*
 * Shows one mood full screen from JSON passed in the EXTRA_MOOD intent extra. The JSON is parsed
 * with Gson. The full image loads with Picasso only when its URL is not blank, and the text is
 * shown trimmed and uppercased. Tapping the screen closes it, and tapping the text copies it.
 */
package com.pelreto.infiny.ui.mood

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelreto.infiny.codebase.Mood
import com.pelreto.infiny.databinding.ActivityMoodGalleryBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.util.Locale

class MoodGalleryActivity : AppCompatActivity() {
    val mBinding by lazy { ActivityMoodGalleryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        intent.extras?.getString(EXTRA_MOOD)?.let { json ->
            val mood = runCatching {
                // Malformed JSON throws inside runCatching and becomes null, so the screen stays
                // empty instead of crashing.
                Gson().fromJson<Mood>(json, object : TypeToken<Mood>() {}.type)
            }.getOrNull()
            mood?.let {
                it.full?.takeIf { url -> url.isNotBlank() }?.let { url ->
                    Picasso.get().load(url).into(mBinding.imageviewMoodFullSize)
                }
                // Uses the device locale for uppercasing. A null text leaves the view with null
                // text.
                mBinding.textviewUser.text = it.text?.trim()?.uppercase(Locale.getDefault())
            }
        }
        mBinding.root.setOnClickListener { finish() }
        mBinding.textviewUser.setOnClickListener { view ->
            (view as? TextView)?.text?.toString()?.let { text ->
                applicationContext?.apply {
                    copyToClipboard(text)
                }
            }
        }
    }

    companion object {
        const val EXTRA_MOOD = "mood"
    }
}
