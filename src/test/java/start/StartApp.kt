/*
 * Builds HomeActivity as a real start would, lets posted work finish, prints the visible texts and
 * saves the whole decor view as a PNG.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.texts
import com.caldazo.home.HomeActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a user would (README): the application from the manifest, then HomeActivity.
 * Prints the texts on the screen and saves a screenshot to target/home.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // The decor view has a size only after setup and the idle have laid it out, and
        // createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screenshot system property replaces the default path, and a relative path is
        // resolved against the working directory.
        val file = File(System.getProperty("screenshot", "target/home.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
