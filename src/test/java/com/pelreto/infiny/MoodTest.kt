/*
 * Robolectric tests that serve moods and a PNG from an in-process HttpServer, then check the grid,
 * the clipboard, the gallery and scaledHeight. Each test gets its own server, and its address
 * becomes the infiny.baseUrl property. moodsJson chooses between a mood list and a 500 reply. The
 * grid is started with startMoodGrid and waited on with waitFor.
 */
package com.pelreto.infiny

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaRoute2Info
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.tracing.`Trace$$ExternalSyntheticApiModelOutline0` as Outline
import com.google.gson.Gson
import com.pelreto.infiny.codebase.Mood
import com.pelreto.infiny.ui.mood.MoodGalleryActivity
import com.pelreto.infiny.ui.mood.scaledHeight
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoodTest {
    /**
     * Port 0 lets the system pick a free port. JUnit makes a new instance for each test, so each
     * test also gets a new server.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private var moodsJson: String? = null
    /**
     * Late because its URLs embed the server's port, which is known only once startServer has
     * bound it.
     */
    private lateinit var happy: Mood
    private val silent = Mood(null, null, null)

    @Before
    fun startServer() {
        // A real 30x45 PNG, so Picasso can decode a drawable. Its size plays no part in the
        // heights, which come from the URL.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 45, BufferedImage.TYPE_INT_RGB), "png", it) }
        // The moods at the path getMoods() asks for (a server error while there are none), an image anywhere else.
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/moods.json") moodsJson?.toByteArray() else png.toByteArray()
            // A length of -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(if (body == null) 500 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
        val base = "http://localhost:${server.address.port}/"
        // Set before any activity starts, because getMoods reads the property at each request.
        System.setProperty("infiny.baseUrl", base)
        // The 300x450 in the thumb drives scaledHeight. The padded lowercase text lets the tests
        // check for the trimmed, upper-cased tag.
        happy = Mood("${base}happy_300x450.png", "${base}happy_full.png", "  happy days ")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("infiny.baseUrl")
    }

    private fun startGridWithMoods(): RecyclerView {
        // Gson leaves null fields out by default, so silent goes out as an empty object and parses
        // back to nulls.
        moodsJson = Gson().toJson(listOf(happy, silent))
        return startMoodGrid().also { grid -> assertTrue(waitFor { grid.childCount == 2 }) }
    }

    private fun RecyclerView.cell(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun clipboardText() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)
        as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun gridShowsTheServersMoods() {
        val grid = startGridWithMoods()
        assertEquals("HAPPY DAYS", grid.cell(0).findViewById<TextView>(R.id.textview_tag).text.toString())
        val image = grid.cell(0).findViewById<ImageView>(R.id.imageview_mood)
        // The thumb's 450/300 ratio is applied to half the grid width minus 6 px: a 1000 px grid
        // gives 450*494/300 = 741.
        assertEquals(450 * (grid.width / 2 - 6) / 300, image.layoutParams.height)
        // With no thumb the height is 200 px, which is getDpToPixel(200) at a density of 1.
        assertEquals(200, grid.cell(1).findViewById<ImageView>(R.id.imageview_mood).layoutParams.height)
        assertTrue("Picasso loads the thumb", waitFor { image.drawable != null })
        // After a rotation the ViewModel holds the moods already: they reach the new list before its first layout.
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(waitFor { app.get().findViewById<RecyclerView>(R.id.recyclerview_mood).childCount == 2 })
        // recreate destroys the activity and builds a new one from its saved state.
        val rotated = app.recreate().get().findViewById<RecyclerView>(R.id.recyclerview_mood)
        assertTrue(waitFor { rotated.childCount == 2 })
        assertEquals(image.layoutParams.height, rotated.cell(0).findViewById<ImageView>(R.id.imageview_mood).layoutParams.height)
    }

    @Test
    fun serverErrorLeavesTheGridEmpty() {
        val grid = startMoodGrid()
        // The condition is never true, so this runs the full three seconds, which gives the
        // request time to fail with the 500.
        waitFor { false }
        // An error leaves the list with no adapter at all.
        assertNull(grid.adapter)
        assertEquals(0, grid.childCount)
    }

    @Test
    fun tappingATagCopiesIt() {
        val grid = startGridWithMoods()
        grid.cell(1).findViewById<TextView>(R.id.textview_tag).performClick()
        // The silent mood has no text, so tapping its tag shows no toast and leaves the clipboard
        // empty.
        assertNull(ShadowToast.getLatestToast())
        assertNull(clipboardText())
        grid.cell(0).findViewById<TextView>(R.id.textview_tag).performClick()
        assertEquals("HAPPY DAYS", clipboardText())
        assertEquals("Tag copiado al portapapeles", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAnImageOpensTheGallery() {
        val grid = startGridWithMoods()
        grid.cell(0).findViewById<ImageView>(R.id.imageview_mood).performClick()
        // The intent that the activity asked to start, as Robolectric recorded it.
        val intent = shadowOf(grid.context as Activity).nextStartedActivity
        assertEquals(MoodGalleryActivity::class.java.name, intent.component?.className)
        // The mood travels as a JSON string extra, and data-class equality compares all three
        // fields.
        assertEquals(happy, Gson().fromJson(intent.getStringExtra("mood"), Mood::class.java))

        val gallery = Robolectric.buildActivity(MoodGalleryActivity::class.java, intent).setup().get()
        val text = gallery.findViewById<TextView>(R.id.textview_user)
        assertEquals("HAPPY DAYS", text.text.toString())
        assertTrue("Picasso loads the full image", waitFor { gallery.mBinding.imageviewMoodFullSize.drawable != null })
        text.performClick()
        assertEquals("HAPPY DAYS", clipboardText())
        assertFalse(gallery.isFinishing)
        // A tap anywhere on the gallery's root closes it.
        gallery.mBinding.root.performClick()
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun galleryWithABrokenExtraIsEmpty() {
        val broken = Intent(RuntimeEnvironment.getApplication(), MoodGalleryActivity::class.java).putExtra("mood", "{broken")
        val gallery = Robolectric.buildActivity(MoodGalleryActivity::class.java, broken).setup().get()
        // The gallery still opens, with empty text and no image.
        assertEquals("", gallery.mBinding.textviewUser.text.toString())
        assertNull(gallery.mBinding.imageviewMoodFullSize.drawable)
    }

    @Test
    fun scaledHeightTakesTheSizeInTheThumbElse200dp() {
        assertEquals(225, Mood("http://host/a_300x450.png", null, null).scaledHeight(150))
        // The URL has no WIDTHxHEIGHT, so the height takes the 200 dp fallback, which is 200 px at
        // density 1.
        assertEquals(200, Mood("http://host/a.png", null, null).scaledHeight(150))
        assertEquals(200, silent.scaledHeight(150))
    }

    @Test
    fun outlinesBuildWhatTheyName() {
        val route = Outline.m("route-1", "Speaker" as CharSequence).addFeature("media").build()
        assertEquals("route-1", Outline.m(route))
        assertThrows(NullPointerException::class.java) { Outline.m(null as MediaRoute2Info?) }
        assertTrue(Outline.m(listOf("media"), true).build().shouldPerformActiveScan())
        val session = Outline.m("session-1", "com.pelreto.infiny").addSelectedRoute("route-1").build()
        assertEquals(listOf("route-1"), Outline.m(session).build().selectedRoutes)
    }
}
