package com.caldazo.walkr.common

/**
 * The ad row's setting: the kind of ad, its unit id, the layout it is shown in, whether it is
 * loaded as the row binds, and the row's margins in pixels (left, top, right, bottom).
 */
class AdConfig(
    val adType: Int,
    val unitId: String,
    val layoutId: Int,
    val autoLoad: Boolean,
    val marginLeft: Int,
    val marginTop: Int,
    val marginRight: Int,
    val marginBottom: Int
)
