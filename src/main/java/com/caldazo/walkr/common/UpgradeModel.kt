package com.caldazo.walkr.common

import java.io.Serializable

/**
 * What the upgrade screen shows: a title and the text below it, as string resources.
 */
class UpgradeModel(val titleRes: Int, val contentRes: Int) : Serializable
