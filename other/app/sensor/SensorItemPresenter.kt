/*
 * Binds one list row to an android.hardware.Sensor and opens a detail screen when the row is
 * clicked. The row's icon and localized type title are chosen from the sensor's integer type, and
 * its name is shown directly. bind computes the icon, the title and the yes/no wakeup text once,
 * and the click lambda captures them. openSensorDetail then copies them, along with other sensor
 * properties, into Intent extras for SensorDetailActivity. Numeric properties are turned into text
 * by formatValue before they are sent.
 */
package app.sensor

import android.content.Intent
import android.hardware.Sensor
import android.view.View
import android.widget.TextView
import app.model.ItemData
import app.res.ResourceIds
import app.res.StringRes
import app.res.ViewIds
import com.caldazo.avengers.sensor.SensorDetailActivity
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.util.SingleClickUtils
import java.text.DecimalFormat

class SensorItemPresenter : Presenter() {
    override fun bind(data: ItemData?) {
        // The non-null cast requires data to be present and its value to be a Sensor, otherwise
        // bind throws before any view is touched.
        val sensor = data?.value as Sensor
        val icon = getSensorIcon(sensor.type)
        val sensorType = getSensorTitle(sensor.type)
        // Computed here rather than in openSensorDetail so the captured text matches the locale in
        // effect at bind time.
        val wakeup = if (sensor.isWakeUpSensor) ctx().getString(StringRes.yes) else ctx().getString(StringRes.no)
        root().findViewById<ThemeIcon>(ViewIds.sensorIcon).setImageResId(icon)
        root().findViewById<TextView>(ViewIds.sensorType).setText(sensorType)
        root().findViewById<TextView>(ViewIds.sensorName).text = sensor.name
        // The lambda captures the values computed above, so the detail screen gets the same icon
        // and title the row displays.
        SingleClickUtils.setSingleClickListener(root()) { v ->
            openSensorDetail(sensor, icon, sensorType, wakeup, v)
        }
    }

    /**
     * The presenter keeps no fields of its own, so there is nothing to clear between binds.
     */
    override fun release() {
    }

    private fun openSensorDetail(sensor: Sensor, icon: Int, sensorType: String, wakeup: String, v: View) {
        // Each extra key below is a string the receiving activity must look up by the same name;
        // renaming one here changes that lookup.
        val intent = Intent(ctx().context(), SensorDetailActivity::class.java)
        intent.putExtra("sensor_id", sensor.id)
        intent.putExtra("sensor_type_int", sensor.type)
        intent.putExtra("sensor_icon", icon)
        intent.putExtra("sensor_type", sensorType)
        intent.putExtra("sensor_name", sensor.name)
        intent.putExtra("sensor_vendor", sensor.vendor)
        // The unit is appended after formatting, e.g. power 0.5f becomes "0.5mA" and 10f becomes
        // "10mA".
        intent.putExtra("sensor_power", formatValue(sensor.power) + "mA")
        intent.putExtra("sensor_resolution", formatValue(sensor.resolution))
        intent.putExtra("sensor_max_range", formatValue(sensor.maximumRange))
        intent.putExtra("sensor_wakeup", wakeup)
        // Unlike wakeup, this flag is not shown on the row, so it is only resolved when the detail
        // screen is opened.
        intent.putExtra("sensor_dynamic",
            if (sensor.isDynamicSensor) ctx().getString(StringRes.yes)
            else ctx().getString(StringRes.no))
        ctx().context().startActivity(intent)
    }

    /**
     * "0.###" keeps at most three decimals and drops trailing zeros, e.g. 10f gives "10", 0.5f
     * gives "0.5" and 9.80665f gives "9.807". Separators follow the default locale, so the last
     * one may read "9,807". If formatting fails, the fixed text "0.00" is returned.
     */
    private fun formatValue(value: Float): String {
        return try {
            val format = DecimalFormat("0.###")
            format.format(value)
        } catch (e: Exception) {
            "0.00"
        }
    }

    // Maps Sensor.TYPE_* values to their icons
    private fun getSensorIcon(type: Int): Int {
        // Several types share one icon, e.g. 3, 11, 15 and 27 all map to icRotation. Types not
        // listed, including 1 and 10, fall back to icSensor.
        return when (type) {
            2, 14 -> ResourceIds.icMagnetic
            3, 11, 15, 27 -> ResourceIds.icRotation
            // Type 16 gets icGyroscope here but the title sensorTypeGyroscopeUncalibrated, so icon
            // and title groupings differ.
            4, 16, 39, 41 -> ResourceIds.icGyroscope
            5 -> ResourceIds.icLight
            6 -> ResourceIds.icPressure
            8 -> ResourceIds.icProximity
            9 -> ResourceIds.icGravity
            12 -> ResourceIds.icHumidity
            13 -> ResourceIds.icTemperature
            17, 30 -> ResourceIds.icMotion
            18, 19 -> ResourceIds.icStep
            20, 42 -> ResourceIds.icHeading
            21, 31 -> ResourceIds.icHeartRate
            22 -> ResourceIds.icTilt
            29 -> ResourceIds.icStationary
            32 -> ResourceIds.icDynamicSensor
            34 -> ResourceIds.icOffBody
            36 -> ResourceIds.icHingeAngle
            37 -> ResourceIds.icHeadTracker
            else -> ResourceIds.icSensor
        }
    }

    // Maps Sensor.TYPE_* values to their display names
    private fun getSensorTitle(type: Int): String {
        // This map covers more types than the icon map. For example, 35 has its own title but the
        // generic icon. Types 7, 23 to 26, 28 and 33 and any unknown value resolve to
        // sensorTypeOther.
        return ctx().getString(
            when (type) {
                2 -> StringRes.sensorTypeMagneticField
                1 -> StringRes.sensorTypeAccelerometer
                3 -> StringRes.sensorTypeOrientation
                4 -> StringRes.sensorTypeGyroscope
                5 -> StringRes.sensorTypeLight
                6 -> StringRes.sensorTypePressure
                8 -> StringRes.sensorTypeProximity
                9 -> StringRes.sensorTypeGravity
                10 -> StringRes.sensorTypeLinearAcceleration
                11 -> StringRes.sensorTypeRotationVector
                12 -> StringRes.sensorTypeRelativeHumidity
                13 -> StringRes.sensorTypeAmbientTemperature
                14 -> StringRes.sensorTypeMagneticFieldUncalibrated
                15 -> StringRes.sensorTypeGameRotationVector
                16 -> StringRes.sensorTypeGyroscopeUncalibrated
                17 -> StringRes.sensorTypeSignificantMotion
                18 -> StringRes.sensorTypeStepDetector
                19 -> StringRes.sensorTypeStepCounter
                20 -> StringRes.sensorTypeGeomagneticRotationVector
                21 -> StringRes.sensorTypeHeartRate
                22 -> StringRes.sensorTypeTiltDetector
                27 -> StringRes.sensorTypeDeviceOrientation
                29 -> StringRes.sensorTypeStationaryDetect
                30 -> StringRes.sensorTypeMotionDetect
                31 -> StringRes.sensorTypeHeartBeat
                32 -> StringRes.sensorTypeDynamicSensorMeta
                34 -> StringRes.sensorTypeLowLatencyOffbodyDetect
                35 -> StringRes.sensorTypeAccelerometerUncalibrated
                36 -> StringRes.sensorTypeHingeAngle
                37 -> StringRes.sensorTypeHeadTracker
                38 -> StringRes.sensorTypeAccelerometerLimitedAxes
                39 -> StringRes.sensorTypeGyroscopeLimitedAxes
                40 -> StringRes.sensorTypeAccelerometerLimitedAxesUncalibrated
                41 -> StringRes.sensorTypeGyroscopeLimitedAxesUncalibrated
                42 -> StringRes.sensorTypeHeading
                else -> StringRes.sensorTypeOther
            }
        )
    }

}
