/*
 * Builds a list screen in two steps. onCreateView inflates the subclass layout, creates its
 * adapter and attaches it to the list, then onViewCreated wires click listeners before items load.
 */
package com.caldazo.walkr.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.view.WRecyclerView

/**
 * A screen around one list (id "list" in its layout): the subclass gives the layout, the adapter,
 * its click listeners and the items.
 */
abstract class BaseListFragment : Fragment() {
    lateinit var rootView: View
    lateinit var adapter: WRecyclerView.ItemAdapter

    abstract fun getLayoutResId(): Int

    abstract fun createAdapter(): WRecyclerView.ItemAdapter

    abstract fun setupClickListeners()

    abstract fun loadMenuItems()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getLayoutResId(), container, false)
        // rootView and adapter are set only here, so subclasses can use them from onCreateView on.
        // Touching either earlier throws, because both are lateinit.
        adapter = createAdapter()
        rootView.findViewById<WRecyclerView>(R.id.list).adapter = adapter
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupClickListeners()
        loadMenuItems()
    }
}
