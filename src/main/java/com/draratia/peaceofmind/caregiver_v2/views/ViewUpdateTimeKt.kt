/*
 * Data-binding adapters for the timeTextColor and time attributes; each ignores a null bound value
 * and forwards any other value to the view.
 */
@file:JvmName("ViewUpdateTimeKt")

package com.draratia.peaceofmind.caregiver_v2.views

import androidx.databinding.BindingAdapter

import org.threeten.bp.LocalDateTime

@BindingAdapter("timeTextColor")
fun ViewUpdateTime.setBoundTimeTextColor(color: Int?) {
    color?.let {
        setUpdateTimeTextColor(color)
    }
}

@BindingAdapter("time")
fun ViewUpdateTime.setTime(time: LocalDateTime?) {
    time?.let { updateTime = it }
}
