package model

/**
 * One row of a list: its view type, which picks the presenter, and the value that the presenter
 * binds.
 */
class ItemData @JvmOverloads constructor(val type: Int, val value: Any? = null)
