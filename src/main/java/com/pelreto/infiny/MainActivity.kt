/*
 * Sets activity_main as the content view and does nothing else; every behaviour of the screen
 * comes from that layout.
 */
package com.pelreto.infiny

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

// The launcher: its layout holds the mood grid, MoodFragment.
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
