package dialog

import android.app.Dialog
import android.content.Context
import com.caldazo.floating.apps.assistive.touch.R

/**
 * The app picker: a list (id_app_select_recycler) that its caller fills.
 */
class AppSelectDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Sets its layout during construction, so callers can find the list by id as soon as the
     * dialog exists.
     */
    init {
        setContentView(R.layout.dialog_app_select)
    }
}
