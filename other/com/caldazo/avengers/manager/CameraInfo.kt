/*
 * Gathers static camera2 characteristics for every camera the device reports and turns them into
 * localized label and value rows for display. The camera manager supplies the ids. Each id's
 * CameraCharacteristics is read key by key, and each key that is present adds one
 * DeviceManager.InfoItem to that camera's list, in the fixed order of the blocks below. Mode codes
 * are mapped to string resources and joined into one text, while numbers go through two
 * DecimalFormat patterns. DeviceManager.cameraInfos acts as a cache: once it is non-empty, later
 * calls return it at once, and nothing in this function ever clears it. Although it is declared
 * suspend, the body only makes blocking camera-service calls and never suspends, so it runs
 * entirely on the caller's thread.
 */
package com.caldazo.avengers.manager

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.os.Build
import res.R
import java.text.DecimalFormat

/**
 * Builds one row list per camera id, in cameraIdList order, and stores it in the shared
 * DeviceManager.cameraInfos that is also returned. Only rows whose characteristic is present on
 * the device are added. If no camera is found, the list stays empty, so every call queries the
 * camera service again.
 */
suspend fun cameraInfo(context: Context): ArrayList<ArrayList<DeviceManager.InfoItem>> {
    // The camera list is collected once and reused afterwards
    if(DeviceManager.cameraInfos.isNotEmpty()) return DeviceManager.cameraInfos
    // The service lookup sits outside the try, so nothing it throws reaches the
    // CameraAccessException handler below. It runs again on every call that finds the cache empty.
    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    // "#.##" keeps at most two decimals and drops trailing zeros, so 4.567 shows as "4.57" and 5.0
    // as "5". The decimal separator follows the default locale.
    val fmt2 = DecimalFormat("#.##")
    // Three decimals are used for the exposure times below, which are shown in milliseconds and
    // are often fractional.
    val fmt3 = DecimalFormat("#.###")
    // Both cameraIdList and getCameraCharacteristics are declared to throw CameraAccessException.
    // If the id list itself fails, no camera list is added, cameraInfos stays empty, and the next
    // call starts over from the service.
    try {
        // Per-facing counters span all ids, so the labels read "front 1", "back 1", "back 2" in id
        // order. A camera without LENS_FACING gets no label row and uses no number.
        var frontCount = 1
        // The increments below are postfix, so the label uses the current value first. The first
        // back camera reads with 1, and backCount becomes 2 for the next back camera.
        var backCount = 1
        // Every facing that is neither front nor back shares this one counter. Two such cameras
        // therefore get the camera_external text followed by 1 and then by 2.
        var externalCount = 1
        // The try wraps the whole loop, so one id that fails with CameraAccessException ends the
        // loop for every id after it.
        for (id in cameraManager.cameraIdList) {
            // One characteristics object is fetched per id, and every key below is read from it.
            // Keys the device does not publish come back as null, so their block is skipped and
            // they add no row.
            val characteristics = cameraManager.getCameraCharacteristics(id)
            // Rows are appended in the fixed order of the blocks that follow. A missing key only
            // closes its gap, so the same index can hold different fields for two cameras, and
            // consumers should match rows by label rather than by position.
            val list = ArrayList<DeviceManager.InfoItem>()
            // Inside apply the receiver is the facing Int, so the when below tests this. The value
            // that apply returns is discarded.
            characteristics.get(CameraCharacteristics.LENS_FACING)?.apply {
                // This block runs first for each id, so when LENS_FACING is present, the label row
                // is always the first element of that camera's list. The when is used as a
                // statement, and the Boolean from list.add is dropped.
                when (this) {
                    // The label row is the only one built with 0 as the third argument. All other
                    // rows pass 1 or use the default.
                    CameraMetadata.LENS_FACING_FRONT -> list.add(DeviceManager.InfoItem(context.getString(
                        R.string.camera), "${context.getString(R.string.camera_front)} ${frontCount++}", 0))
                    // Any facing other than front or back, such as LENS_FACING_EXTERNAL, is
                    // counted under the external label.
                    CameraMetadata.LENS_FACING_BACK -> list.add(DeviceManager.InfoItem(context.getString(
                        R.string.camera), "${context.getString(R.string.camera_back)} ${backCount++}", 0))
                    else -> list.add(DeviceManager.InfoItem(context.getString(
                        R.string.camera), "${context.getString(R.string.camera_external)} ${externalCount++}", 0))
                }
            }
            // The receiver is a Size, so width and height in both rows below come from the
            // pixel-array dimensions, not from any output stream size.
            characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)?.apply {
                // The pixel count is computed in Int, for example 4032 x 3024 = 12,192,768, and
                // then handed to formatPixelCount.
                list.add(DeviceManager.InfoItem(context.getString(R.string.resolution_total),
                    DeviceManager.formatPixelCount(width * height), 1
                ))
                // The value holds both dimensions in one text, for example "4032 x 3024", even
                // though its label comes from resolution_width.
                list.add(DeviceManager.InfoItem(context.getString(R.string.resolution_width),
                    "$width x $height", 1))
            }
            // A lens can report several focal lengths. Each one is shown in millimetres and they
            // are joined with ", ", for example "4.38 mm, 6 mm".
            characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)?.let {
                // An empty focal-length array still produces a row, with an empty value, because
                // the row is added whenever the key is non-null.
                val values = ArrayList<String>()
                for (l in it.indices) {
                    // fmt2 turns a focal length of 4.38 into "4.38" and 6.0 into "6". The " mm"
                    // suffix is added to each entry before the entries are joined, so every entry
                    // carries its own unit.
                    values.add("${fmt2.format(it[l])} mm")
                }
                list.add(DeviceManager.InfoItem(context.getString(R.string.focal_length), values.joinToString(", "), 1))
            }
            // The sensor's physical size is a SizeF in millimetres, shown with at most two
            // decimals.
            characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)?.apply {
                // A SizeF of 6.17 by 4.55 gives "6.17 mm x 4.55 mm". Each dimension is formatted
                // on its own and gets its own unit.
                list.add(DeviceManager.InfoItem(context.getString(R.string.physical_size),
                    "${fmt2.format(width)} mm x ${fmt2.format(height)} mm", 1))
            }
            // The range is given in compensation steps, not in EV. Multiply it by the step on the
            // next entry to get EV, so [-12, 12] with a step of 1/6 is -2 EV to +2 EV.
            characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)?.apply {
                // lower and upper are the Range's Int bounds. They are printed without any
                // formatter, so the row reads "[-12, 12]" for that range.
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.range_in_ev),
                        "[$lower, $upper]",
                        1
                    )
                )
            }
            // The step is a Rational, and its toString gives the fraction form, for example "1/6".
            characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)?.apply {
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.step_in_ev),
                        this.toString(),
                        1
                    )
                )
            }
            // CONTROL_ZOOM_RATIO_RANGE is a key object that exists only from API 30. Reading it on
            // older releases would fail, so the version check must stay ahead of the get.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The bounds are Floats. A range from 0.6 to 10.0 shows as "[0.6, 10]" because
                // fmt2 drops the trailing zero.
                characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE)?.apply {
                    list.add(DeviceManager.InfoItem(context.getString(R.string.range_in_zoom_ratio),
                        "[${fmt2.format(lower)}, ${fmt2.format(upper)}]", 1))
                }
            }
            // The receiver here is a Boolean, so a missing value adds no row at all, not a "not
            // supported" row.
            characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)?.apply {
                // this is the Boolean flag. It only chooses between the supported and
                // not_supported resources, so both outcomes produce a row.
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.flash),
                        context.getString(if (this) R.string.supported else R.string.not_supported),
                        1
                    )
                )
            }
            // The sensor orientation is an angle in degrees, shown as the raw integer.
            characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)?.apply {
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.sensor_orientation),
                        this.toString(),
                        1
                    )
                )
            }
            // A float such as 8.0 is shown as "8" because of the "#.##" pattern.
            characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)?.apply {
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.max_digital_zoom),
                        fmt2.format(this),
                        1
                    )
                )
            }
            // Exposure times are reported in nanoseconds, and dividing by 1e6 gives milliseconds.
            // For example, 1,234,567 ns becomes "1.235".
            characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)?.apply {
                // The local val named lower shadows the Range's lower for the rest of this block.
                // The next line therefore needs this.upper written explicitly, and the template
                // below reads the two local Strings.
                val lower = fmt3.format(this.lower.toDouble() / 1e6)
                // An upper bound of 100,000,000 ns gives 100.0 ms, which fmt3 prints as "100". A
                // lower bound of 14,000 ns gives "0.014".
                val upper = fmt3.format(this.upper.toDouble() / 1e6)
                // Each bound carries its own unit, so the row reads, for example, "[0.014 ms, 100
                // ms]".
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.exposure_time_range),
                        "[$lower ms, $upper ms]",
                        1
                    )
                )
            }
            // The maximum face count is an Int, so a camera that reports 0 still gets a row
            // showing "0". This is the last row that passes 1 explicitly. Every row after it,
            // including the frame-rate ranges, uses the default third argument of InfoItem.
            characteristics.get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT)?.apply {
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.max_face_count),
                        this.toString(),
                        1
                    )
                )
            }
            // Each mode code is mapped to a localized name. A code that this when does not list
            // becomes an empty string, which leaves an empty entry between commas in the joined
            // text. The same rule holds for every mode list below.
            characteristics.get(CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES)
                ?.let {
                    // The indices are walked in array order, so the names keep the device's order.
                    // A code that the device repeats would also appear twice in the joined text.
                    val values = ArrayList<String>()
                    for (l in it.indices) {
                        val name = when (it[l]) {
                            CameraMetadata.COLOR_CORRECTION_ABERRATION_MODE_FAST -> context.getString(
                                R.string.correction_aberration_mode_fast
                            )
                            CameraMetadata.COLOR_CORRECTION_ABERRATION_MODE_HIGH_QUALITY -> context.getString(
                                R.string.correction_aberration_mode_hiqh
                            )
                            CameraMetadata.COLOR_CORRECTION_ABERRATION_MODE_OFF -> context.getString(
                                R.string.correction_aberration_mode_off
                            )
                            else -> ""
                        }
                        // Every code adds exactly one entry, either a name or an empty string, so
                        // the joined text has one slot for each reported code.
                        values.add(name)
                    }
                    // This row and the other mode rows below use the default third argument of
                    // InfoItem.
                    list.add(
                        DeviceManager.InfoItem(
                            context.getString(R.string.correction_aberration_modes),
                            values.joinToString(", ")
                        )
                    )
                }
            // Anti-banding modes appear in the order the device reports them, not in the order of
            // the when.
            characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES)
                ?.let {
                    val values = ArrayList<String>()
                    for (l in it.indices) {
                        val name = when (it[l]) {
                            // Four anti-banding codes have names here: 50 Hz, 60 Hz, auto and off.
                            CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_50HZ -> context.getString(
                                R.string.ae_antibanding_50hz
                            )
                            CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_60HZ -> context.getString(
                                R.string.ae_antibanding_60hz
                            )
                            CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO -> context.getString(
                                R.string.ae_antibanding_auto
                            )
                            CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_OFF -> context.getString(
                                R.string.ae_antibanding_off
                            )
                            else -> ""
                        }
                        values.add(name)
                    }
                    list.add(
                        DeviceManager.InfoItem(
                            context.getString(R.string.ae_available_antibanding_modes),
                            values.joinToString(", ")
                        )
                    )
                }
            // AE mode codes are mapped one by one, like the lists above. The six named codes cover
            // off, on and the flash variants.
            characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)?.let {
                val values = ArrayList<String>()
                for (l in it.indices) {
                    val name = when (it[l]) {
                        CameraMetadata.CONTROL_AE_MODE_OFF -> context.getString(
                            R.string.ae_available_mode_off
                        )
                        CameraMetadata.CONTROL_AE_MODE_ON -> context.getString(
                            R.string.ae_available_mode_on
                        )
                        CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH -> context.getString(
                            R.string.ae_available_mode_always_flash
                        )
                        CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH -> context.getString(
                            R.string.ae_available_mode_auto_flash
                        )
                        CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE -> context.getString(
                            R.string.ae_available_mode_auto_flash_redeye
                        )
                        CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH -> context.getString(
                            R.string.ae_available_mode_external_flash
                        )
                        else -> ""
                    }
                    values.add(name)
                }
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.ae_available_modes),
                        values.joinToString(", ")
                    )
                )
            }
            // Each entry is a Range of frames per second, shown as "[15, 30], [30, 30]".
            characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)?.let {
                // An empty ranges array still yields a row with an empty value, as with the focal
                // lengths.
                val values = ArrayList<String>()
                // The loop iterates the Range objects directly, because each one needs both its
                // lower and upper bound.
                for (l in it) {
                    // lower and upper are Int frame rates printed as they are, so a fixed 30 fps
                    // range appears as "[30, 30]".
                    values.add("[${l.lower}, ${l.upper}]")
                }
                list.add(DeviceManager.InfoItem(context.getString(R.string.ae_available_target_fps_ranges), values.joinToString(", ")))
            }
            // Six AF mode codes have names. For example, a device that reports AUTO and
            // CONTINUOUS_PICTURE gets those two names, joined with ", " in the order the device
            // gives them.
            characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)?.let {
                val values = ArrayList<String>()
                for (l in it.indices) {
                    val name = when (it[l]) {
                        CameraMetadata.CONTROL_AF_MODE_AUTO -> context.getString(
                            R.string.af_available_modes_auto
                        )
                        CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE -> context.getString(
                            R.string.af_available_modes_continuous_picture
                        )
                        CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO -> context.getString(
                            R.string.af_available_modes_continuous_video
                        )
                        CameraMetadata.CONTROL_AF_MODE_EDOF -> context.getString(
                            R.string.af_available_modes_edof
                        )
                        CameraMetadata.CONTROL_AF_MODE_MACRO -> context.getString(
                            R.string.af_available_modes_macro
                        )
                        CameraMetadata.CONTROL_AF_MODE_OFF -> context.getString(
                            R.string.af_available_modes_off
                        )
                        else -> ""
                    }
                    values.add(name)
                }
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.af_available_modes),
                        values.joinToString(", ")
                    )
                )
            }
            // Nine effect codes have names here. Any other code adds an empty entry between the
            // commas.
            characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS)?.let {
                val values = ArrayList<String>()
                for (l in it.indices) {
                    val name = when (it[l]) {
                        CameraMetadata.CONTROL_EFFECT_MODE_MONO -> context.getString(
                            R.string.effect_mode_mono
                        )
                        CameraMetadata.CONTROL_EFFECT_MODE_NEGATIVE -> context.getString(
                            R.string.effect_mode_negative
                        )
                        CameraMetadata.CONTROL_EFFECT_MODE_OFF -> context.getString(
                            R.string.effect_mode_off
                        )
                        CameraMetadata.CONTROL_EFFECT_MODE_POSTERIZE -> context.getString(
                            R.string.effect_mode_posterize
                        )
                        CameraMetadata.CONTROL_EFFECT_MODE_SEPIA -> context.getString(
                            R.string.effect_mode_sepia
                        )
                        CameraMetadata.CONTROL_EFFECT_MODE_SOLARIZE -> context.getString(
                            R.string.effect_mode_solarize
                        )
                        CameraMetadata.CONTROL_EFFECT_MODE_WHITEBOARD -> context.getString(
                            R.string.effect_mode_whiteboard
                        )
                        CameraMetadata.CONTROL_EFFECT_MODE_BLACKBOARD -> context.getString(
                            R.string.effect_mode_blackboard
                        )
                        CameraMetadata.CONTROL_EFFECT_MODE_AQUA -> context.getString(
                            R.string.effect_mode_aqua
                        )
                        else -> ""
                    }
                    values.add(name)
                }
                list.add(
                    DeviceManager.InfoItem(
                        context.getString(R.string.effect_available_modes),
                        values.joinToString(", ")
                    )
                )
            }
            // DISABLED is mapped like any other code, so a device that reports only it gets a row
            // holding just that one name, not a missing row.
            characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES)?.let {
                val values = ArrayList<String>()
                for (l in it.indices) {
                    val name = when (it[l]) {
                        CameraMetadata.CONTROL_SCENE_MODE_ACTION -> context.getString(
                            R.string.scene_mode_action
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_BARCODE -> context.getString(
                            R.string.scene_mode_barcode
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_BEACH -> context.getString(
                            R.string.scene_mode_beach
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_CANDLELIGHT -> context.getString(
                            R.string.scene_mode_candlelight
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_DISABLED -> context.getString(
                            R.string.scene_mode_disabled
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_FACE_PRIORITY -> context.getString(
                            R.string.scene_mode_face_priority
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_FIREWORKS -> context.getString(
                            R.string.scene_mode_fireworks
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_HDR -> context.getString(
                            R.string.scene_mode_hdr
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO -> context.getString(
                            R.string.scene_mode_high_speed_video
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_LANDSCAPE -> context.getString(
                            R.string.scene_mode_landscape
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_NIGHT -> context.getString(
                            R.string.scene_mode_night
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_NIGHT_PORTRAIT -> context.getString(
                            R.string.scene_mode_night_portrait
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_PARTY -> context.getString(
                            R.string.scene_mode_party
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_PORTRAIT -> context.getString(
                            R.string.scene_mode_portrait
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_SNOW -> context.getString(
                            R.string.scene_mode_snow
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_SPORTS -> context.getString(
                            R.string.scene_mode_sports
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_STEADYPHOTO -> context.getString(
                            R.string.scene_mode_steadyphoto
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_SUNSET -> context.getString(
                            R.string.scene_mode_sunset
                        )
                        CameraMetadata.CONTROL_SCENE_MODE_THEATRE -> context.getString(
                            R.string.scene_mode_theatre
                        )
                        else -> ""
                    }
                    values.add(name)
                }
                list.add(DeviceManager.InfoItem(context.getString(R.string.scene_modes), values.joinToString(", ")))
            }
            // Nine AWB codes are named. OFF is a reported code too, so it appears in the text
            // whenever the device includes it in the array.
            characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)?.let {
                val values = ArrayList<String>()
                for (l in it.indices) {
                    val name = when (it[l]) {
                        CameraMetadata.CONTROL_AWB_MODE_AUTO -> context.getString(
                            R.string.awb_available_modes_auto
                        )
                        CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT -> context.getString(
                            R.string.awb_available_modes_cloudy_daylight
                        )
                        CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT -> context.getString(
                            R.string.awb_available_modes_daylight
                        )
                        CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT -> context.getString(
                            R.string.awb_available_modes_fluorescent
                        )
                        CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT -> context.getString(
                            R.string.awb_available_modes_incandescent
                        )
                        CameraMetadata.CONTROL_AWB_MODE_OFF -> context.getString(
                            R.string.awb_available_modes_off
                        )
                        CameraMetadata.CONTROL_AWB_MODE_SHADE -> context.getString(
                            R.string.awb_available_modes_shade
                        )
                        CameraMetadata.CONTROL_AWB_MODE_TWILIGHT -> context.getString(
                            R.string.awb_available_modes_twilight
                        )
                        CameraMetadata.CONTROL_AWB_MODE_WARM_FLUORESCENT -> context.getString(
                            R.string.awb_available_modes_warm_fluorescent
                        )
                        else -> ""
                    }
                    values.add(name)
                }
                list.add(DeviceManager.InfoItem(context.getString(R.string.awb_available_modes), values.joinToString(", ")))
            }
            // Edge modes use the for-in form, and the when tests each value l directly instead of
            // indexing into the array.
            characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES)?.let {
                val values = ArrayList<String>()
                // Iterating values directly gives the same result as the index loops above. Only
                // the element at each position is used.
                for (l in it) {
                    val name = when (l) {
                        CameraMetadata.EDGE_MODE_FAST -> context.getString(
                            R.string.edge_modes_fast
                        )
                        CameraMetadata.EDGE_MODE_HIGH_QUALITY -> context.getString(
                            R.string.edge_modes_hiqh
                        )
                        CameraMetadata.EDGE_MODE_OFF -> context.getString(
                            R.string.edge_modes_off
                        )
                        CameraMetadata.EDGE_MODE_ZERO_SHUTTER_LAG -> context.getString(
                            R.string.edge_modes_zero_shutter_lag
                        )
                        else -> ""
                    }
                    values.add(name)
                }
                list.add(DeviceManager.InfoItem(context.getString(R.string.edge_modes), values.joinToString(", ")))
            }
            // Face-detect modes name OFF, SIMPLE and FULL. A device that reports only OFF gets a
            // row with just that name rather than no row.
            characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES)
                ?.let {
                    val values = ArrayList<String>()
                    for (l in it) {
                        val name = when (l) {
                            CameraMetadata.STATISTICS_FACE_DETECT_MODE_FULL -> context.getString(R.string.face_detect_modes_full)
                            CameraMetadata.STATISTICS_FACE_DETECT_MODE_SIMPLE -> context.getString(R.string.face_detect_modes_simple)
                            CameraMetadata.STATISTICS_FACE_DETECT_MODE_OFF -> context.getString(R.string.face_detect_modes_off)
                            else -> ""
                        }
                        values.add(name)
                    }
                    list.add(
                        DeviceManager.InfoItem(
                            context.getString(R.string.face_detect_modes),
                            values.joinToString(", ")
                        )
                    )
                }
            // Five noise-reduction codes are named, including MINIMAL and ZERO_SHUTTER_LAG. Any
            // other code adds an empty entry between the commas.
            characteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES)
                ?.let {
                    val values = ArrayList<String>()
                    for (l in it) {
                        val name = when (l) {
                            CameraMetadata.NOISE_REDUCTION_MODE_FAST -> context.getString(
                                R.string.noise_reduction_modes_fast
                            )
                            CameraMetadata.NOISE_REDUCTION_MODE_HIGH_QUALITY -> context.getString(
                                R.string.noise_reduction_modes_high_quality
                            )
                            CameraMetadata.NOISE_REDUCTION_MODE_MINIMAL -> context.getString(
                                R.string.noise_reduction_modes_minimal
                            )
                            CameraMetadata.NOISE_REDUCTION_MODE_OFF -> context.getString(
                                R.string.noise_reduction_modes_off
                            )
                            CameraMetadata.NOISE_REDUCTION_MODE_ZERO_SHUTTER_LAG -> context.getString(
                                R.string.noise_reduction_modes_zero_shutter_lag
                            )
                            else -> ""
                        }
                        values.add(name)
                    }
                    list.add(
                        DeviceManager.InfoItem(
                            context.getString(R.string.noise_reduction_modes),
                            values.joinToString(", ")
                        )
                    )
                }
            // The capability constants are compile-time Ints and are inlined into this code.
            // Unlike the zoom-ratio key, constants from newer API levels therefore need no version
            // check. An older device just never reports them.
            characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)?.let { it ->
                val values = ArrayList<String>()
                // The explicit it -> on the let above names the same array that the implicit it
                // would. The index loop reads each capability code in turn.
                for (l in it.indices) {
                    // Twenty-one capability codes have names. The resource names are used as they
                    // stand.
                    val name = when (it[l]) {
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE -> context.getString(
                            R.string.capabilities_backward_compatible
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BURST_CAPTURE -> context.getString(
                            R.string.capabilities_burst_capture
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_COLOR_SPACE_PROFILES -> context.getString(
                            R.string.capabilities_color_space_profiles
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO -> context.getString(
                            R.string.capabilities_constrained_high_speed_video
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_DEPTH_OUTPUT -> context.getString(
                            R.string.capabilities_depth_output
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_DYNAMIC_RANGE_TEN_BIT -> context.getString(
                            R.string.capabilities_dynamic_range_ten_bit
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA -> context.getString(
                            R.string.capabilities_logical_multi_camera
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR -> context.getString(
                            R.string.capabilities_manual_sensor
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING -> context.getString(
                            R.string.capabilities_manual_post_processing
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MONOCHROME -> context.getString(
                            R.string.capabilities_monochrome
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MOTION_TRACKING -> context.getString(
                            R.string.capabilities_motion_tracking
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_OFFLINE_PROCESSING -> context.getString(
                            R.string.capabilities_offline_processing
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING -> context.getString(
                            R.string.capabilities_private_reprocessing
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW -> context.getString(
                            R.string.capabilities_raw
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_REMOSAIC_REPROCESSING -> context.getString(
                            R.string.capabilities_remosaic_reprocessing
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_SECURE_IMAGE_DATA -> context.getString(
                            R.string.capabilities_secure_image_data
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_READ_SENSOR_SETTINGS -> context.getString(
                            R.string.capabilities_read_sensor_settings
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_STREAM_USE_CASE -> context.getString(
                            R.string.capabilities_stream_use_case
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_SYSTEM_CAMERA -> context.getString(
                            R.string.capabilities_system_camera
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_ULTRA_HIGH_RESOLUTION_SENSOR -> context.getString(
                            R.string.capabilities_ultra_high_resolution_sensor
                        )
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_YUV_REPROCESSING -> context.getString(
                            R.string.capabilities_yuv_reprocessing
                        )
                        else -> ""
                    }
                    values.add(name)
                }
                // All capability names go into one comma-joined row, in the order the device
                // reports them.
                list.add(DeviceManager.InfoItem(context.getString(R.string.capabilities), values.joinToString(", ")))
            }
            // Each id that is read adds exactly one list, even an empty one, so list positions
            // match the order of cameraIdList up to any failure.
            DeviceManager.cameraInfos.add(list)
        }
    } catch (e: CameraAccessException) {
        // Only CameraAccessException is handled here. Any other exception from the camera service
        // propagates to the caller and skips the return below.
        e.printStackTrace()
    }
    // This returns the shared list itself, not a copy, so changes by the caller also change what
    // later calls return.
    return DeviceManager.cameraInfos
}
