package com.draratia.peaceofmind.caregiver_v2.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

object LiveDataHelpers {
    // Use this when we need a mediator live data that will respond to multiple sources when they are not null, but the destination is the same type of value
    fun <T, R> makeSameUpdateMediator(
        vararg sources: LiveData<out T?>,
        callback: (T) -> R?
    ): MediatorLiveData<R> {
        val mediatorLiveData = MediatorLiveData<R>()
        for (liveData in sources)
            // Null emissions and null callback results are skipped, so the mediator keeps its
            // previous value; with several sources, whichever emitted last wins.
            mediatorLiveData.addSource(liveData) {
                it?.let {
                    callback(it)?.let {
                        mediatorLiveData.value = it
                    }
                }
            }
        return mediatorLiveData
    }

    fun <T, R> makeSameUpdateMediatorForNullable(
        defaultValue: R, //defaultValue defines what the mediator live data will be updated to whenever a source emits null.
        vararg sources: LiveData<out T>?,
        callback: (T) -> R?
    ): MediatorLiveData<R> {
        val mediatorLiveData = MediatorLiveData<R>()
        for (liveData in sources)
            // Every source must be non-null, or this throws when the mediator is built.
            mediatorLiveData.addSource(liveData!!) {
                if (it != null)
                    // A null callback result leaves the current value unchanged; only a null
                    // emission resets to defaultValue.
                    callback(it)?.let {
                        mediatorLiveData.value = it
                    }
                else
                    mediatorLiveData.value = defaultValue
            }
        return mediatorLiveData
    }
}
