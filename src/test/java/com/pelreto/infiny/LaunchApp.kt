/*
 * Runs the app headless and prints the tag and image height of each mood cell. startMoodGrid
 * registers Picasso's provider and brings MainActivity up to resume. waitFor then pumps the paused
 * main looper in 10 ms steps while sleeping in real time, so the network and image threads can
 * finish and post their results back.
 */
package com.pelreto.infiny

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start here: runs MainActivity in Robolectric, the app's host, against the server at the
 * "infiny.baseUrl" setting (by default http://localhost:8080/, where stubs/server.py serves), and prints
 * what the mood grid shows. The normal test run leaves it out; run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun run() {
        val grid = startMoodGrid()
        // On timeout the message is printed, and the loop below then has no cells to visit.
        if (!waitFor { grid.childCount > 0 }) println("The mood grid is empty")
        for (position in 0 until grid.childCount) {
            // Only attached children count, and a position with no bound holder is skipped.
            val cell = grid.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            val height = cell.findViewById<ImageView>(R.id.imageview_mood).layoutParams.height
            println("${cell.findViewById<TextView>(R.id.textview_tag).text} (image ${height}px high)")
        }
    }
}

// Does the host's part for Picasso's provider, which Robolectric doesn't create, then starts the app.
fun startMoodGrid(): RecyclerView {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    return activity.findViewById(R.id.recyclerview_mood)
}

// Runs the main looper, its clock keeping up with the real one, until done() holds: three seconds at most.
fun waitFor(done: () -> Boolean): Boolean {
    // Idling first runs the tasks that background threads have posted, so done() sees their
    // results.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}
