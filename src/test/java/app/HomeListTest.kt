/*
 * Robolectric test that the home list holds its six rows in a fixed order, that each bound row
 * shows the expected texts, and that binding the ad row requests an ad.
 */
package app

import android.os.Looper
import com.caldazo.ads.AdManager
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.home.HomeActivity
import com.caldazo.walkr.common.CommonItemTypes
import com.caldazo.walkr.view.WRecyclerView
import main.HomeItemTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall screen lets every row be laid out as a child, so the text check can read all six.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1024dp")
class HomeListTest {
    @Test
    fun homeActivityShowsItsRowsInOrder() {
        // AdManager's record of requested ids is cleared so that only this activity's requests
        // count.
        AdManager.requestedUnitIds.clear()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Idling lets the list bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<WRecyclerView>(R.id.list)
        val adapter = list.adapter!!
        assertEquals(
            listOf(
                CommonItemTypes.typeAd(), HomeItemTypes.typeTitle(), HomeItemTypes.typeHomeEntry(),
                HomeItemTypes.typeTitle(), HomeItemTypes.typeHomeApp(), CommonItemTypes.typeUpgrade()
            ),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        )
        // Children are read in order; the ad row shows no text, so its list is empty.
        assertEquals(
            listOf(
                emptyList(),
                listOf("Home entry"),
                listOf("Floating home entry", "A floating button with back, home and more over every app"),
                listOf("Home apps"),
                listOf("App shortcuts", "Tap a slot to pick the app that it opens"),
                listOf("Upgrade", "Remove ads and support the app")
            ),
            (0 until list.childCount).map { texts(list.getChildAt(it)) }
        )
        // The ad row asks the ad service, through the application's listener, for HomeFragment's unit.
        assertTrue(AdManager.requestedUnitIds.contains("YOUR_ADMOB_NATIVE_AD_UNIT_ID"))
    }
}
