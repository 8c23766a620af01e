/*
 * Ties LiveData subscriptions to a registry, so observeWithRegistry removes every pair the
 * registry recorded before it observes and records the new one.
 */
package com.caldazo.walkr.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataUtils {
    fun <A> observeWithRegistry(
        owner: LifecycleOwner,
        registry: ObserverRegistry,
        liveData: LiveData<A>,
        observer: Observer<A>
    ) {
        // Unbinding comes first so that the pair added below is not removed right away.
        registry.unbindAll()
        liveData.observe(owner, observer)
        registry.add(liveData, observer)
    }

    class ObserverRegistry {
        private val liveDatas = mutableListOf<LiveData<*>>()
        private val observers = mutableListOf<Observer<*>>()

        fun add(liveData: LiveData<*>, observer: Observer<*>) {
            liveDatas.add(liveData)
            observers.add(observer)
        }

        fun unbindAll() {
            for (i in 0 until liveDatas.size) {
                @Suppress("UNCHECKED_CAST")
                val liveData = liveDatas[i] as LiveData<Any?>
                @Suppress("UNCHECKED_CAST")
                val observer = observers[i] as Observer<Any?>
                liveData.removeObserver(observer)
            }
            liveDatas.clear()
            observers.clear()
        }
    }
}
