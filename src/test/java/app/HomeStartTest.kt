package app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.home.HomeActivity
import com.caldazo.walkr.view.WRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    @Test
    fun homeListShowsItsRowsInOrder() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<WRecyclerView>(R.id.list)
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        println(rows)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
