/*
 * Gives floating-window settings rows a view alias and connects each bind to FloatingManager
 * through LiveData.
 */
package com.caldazo.boat.presenter

import android.view.View
import androidx.lifecycle.LiveData
import com.caldazo.avengers.floating.FloatingManager
import com.caldazo.walkr.presenter.Presenter
import model.ItemData

/**
 * A settings row for a floating window: the window of targetClass is shown while stateLiveData
 * is true and removed when it turns false.
 */
abstract class BasePresenter : Presenter() {
    val view: View
        get() = itemView

    abstract val stateLiveData: LiveData<Boolean>
    abstract val targetClass: Class<*>?

    override fun bind(item: ItemData) {
        // Each bind registers another observer tied to the host activity's lifecycle. show and
        // remove both ignore repeated calls, so repeated values do nothing more.
        host.observe(stateLiveData) {
            if (it) FloatingManager.show(targetClass) else FloatingManager.remove(targetClass)
        }
    }
}
