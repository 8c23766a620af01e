/*
 * Binds a fixed upgrade row whose title and text come from resources. A click opens
 * UpgradeActivity and passes along the UpgradeModel carried by the bound item.
 */
package app.device

import android.content.Intent
import android.view.View
import model.ItemData
import app.res.ResourceIds
import app.res.StringRes
import app.res.ViewIds
import com.caldazo.walkr.common.UpgradeActivity
import com.caldazo.walkr.common.UpgradeModel
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeTextView

class UpgradePresenter : Presenter() {

    override fun bind(data: ItemData?) {
        // The cast requires a non-null UpgradeModel in data, otherwise bind throws.
        val model = data?.value as UpgradeModel
        root().findViewById<ThemeIcon>(ViewIds.itemIcon).setImageResId(ResourceIds.icUpgrade)
        root().findViewById<ThemeTextView>(ViewIds.itemTitle).setText(StringRes.upgradeTitle)
        root().findViewById<ThemeTextView>(ViewIds.itemContent).setText(StringRes.upgradeContent)
        // The listener captures this bind's model, so each rebind installs a listener for the new
        // item.
        root().setOnClickListener { view ->
            openUpgrade(model, this, view)
        }
    }

    private fun openUpgrade(model: UpgradeModel, presenter: UpgradePresenter, view: View) {
        val intent = Intent(view.context, UpgradeActivity::class.java)
        // The model travels as a single extra under "upgrade_model", so the receiving activity
        // must read it back under that key.
        intent.putExtra("upgrade_model", model)
        presenter.ctx().context().startActivity(intent)
    }

}
