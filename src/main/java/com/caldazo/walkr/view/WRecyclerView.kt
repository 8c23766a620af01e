/*
 * Sets itself up with a vertical linear layout. Its ItemAdapter turns a list of ItemData into
 * rows. For each view type, the adapter inflates the subclass's layout and creates a presenter
 * attached to a Host built from the list's context. Binding hands each presenter its item, and
 * recycling calls onRecycle.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.walkr.presenter.Host
import com.caldazo.walkr.presenter.Presenter
import model.ItemData

/**
 * A vertical list whose rows are bound by presenters.
 */
class WRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Each item's type picks the row layout and the presenter that binds it.
     */
    abstract class ItemAdapter : Adapter<ItemAdapter.Holder>() {
        private var items: List<ItemData> = emptyList()

        abstract fun getLayoutId(viewType: Int): Int

        abstract fun createPresenter(viewType: Int): Presenter

        fun setData(items: List<ItemData>) {
            // Keeps the passed list itself and redraws every row. Later changes to that list show
            // only after another notify.
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].type

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
            // attach must run before the Holder is built, because ViewHolder takes
            // presenter.itemView, which attach sets.
            return Holder(createPresenter(viewType).apply { attach(Host.of(parent.context), view) })
        }

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.presenter.bind(items[position])

        override fun onViewRecycled(holder: Holder) = holder.presenter.onRecycle()

        class Holder(val presenter: Presenter) : ViewHolder(presenter.itemView)
    }
}
