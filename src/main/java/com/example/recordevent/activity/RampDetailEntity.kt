/*
 * One ramp from the ramp query; key and code join the entry and exit road and direction fields
 * with underscores, and id returns overpassRampId.
 */
package com.example.recordevent.activity

/**
 * 匝道详情单个实体
 * @property ramp_id 匝道id
 *
 */
data class RampDetailEntity(
    val ramp_name: String = "",
    val ramp_id: String = "",
    val overpassRampId: String = "",
    val out_road_id: String? = "",
    val in_road_id: String = "",
    val out_dir_code: String? = "",
    val in_dir_code: String = ""
) {
    /**
     * A null exit field prints as null: name A, entry 1 and 2 and no exit give A_1_2_null_null.
     */
    val key: String
        get() = ramp_name + "_" + in_road_id + "_" + in_dir_code + "_" + out_road_id + "_" + out_dir_code

    val code: String
        get() = in_road_id + "_" + in_dir_code + "_" + out_road_id + "_" + out_dir_code

    val id: String
        get() = overpassRampId
}
