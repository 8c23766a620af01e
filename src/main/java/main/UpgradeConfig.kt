/*
 * Builds the upgrade row's model from its title and description string resources; every call makes
 * a new UpgradeModel, and upgradeItem returns the same.
 */
package main

import com.caldazo.floating.apps.assistive.touch.R
import com.caldazo.walkr.common.UpgradeModel

object UpgradeConfig {
    fun upgradeModel() = UpgradeModel(R.string.upgrade_title, R.string.upgrade_description)

    /** The upgrade row's value: the model that its tap opens. */
    fun upgradeItem() = upgradeModel()
}
