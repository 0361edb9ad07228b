/*
 * Keeps the mutable fields of an event record and derives from them the codes and validation
 * results a form needs. Place and direction selections are turned into short code strings. Pile
 * strings in the form K<km>+<m> are converted to metres and checked for emptiness, digit length,
 * membership in the legal ranges and start-before-end order. The empty checks parse tolerantly,
 * but the illegal checks index and convert without guards, so callers should run the matching
 * empty check first. Subclasses can take over another record's field values through copy.
 */
package com.example.recordevent.activity

open class RecordInfo (
    @Transient var _time : String = "",  // 发生时间
    @Transient var _eventSource : DictEntity = DictEntity(),  // 事件来源
    @Transient var _eventSourceDesc : String = "",  // 事件来源描述
    @Transient var _place : DictEntity = DictEntity(),  // 发生地点
    @Transient var _roadId : String = "",  // 所属公路ID
    @Transient var _roadCode: String = "",  // 所属公路编号
    @Transient var _direction : List<DirectionEntity> = mutableListOf(),  // 方向
    @Transient var _pile : String = "",  // 桩号
    @Transient var _startPile : String = "",  // 开始桩号
    @Transient var _endPile : String = "",  // 结束桩号

    // 该路线的法定桩号范围
    // 此处数据格式“路段名 K1+000--K20+000”
    // 比如“常台高速 K1+000--K20+000”/“常台高速 K579+800--K615+760”
    // 这里主要用于判断选择的桩号是否大于起点桩号、小于结束桩号
    @Transient var _roadNameAndLegalPileRanges : List<String> = listOf(),

    @Transient var _lane : String = "",  // 日常巡检路面核查
    @Transient var _intersectionId: String = "", // 日常巡检交叉口核查
    @Transient var _rampId: String = "", // 日常巡检匝道
    @Transient var _rampName: String = "", // 日常巡检匝道
    @Transient var _inDirCode: String = "", // 入口方向
    @Transient var _inRoadId: String = "", // 入口公路编号
    @Transient var _outDirCode: String = "", // 出口方向
    @Transient var _outRoadId: String = "", // 出口公路编号
    @Transient var _overpassRampId: String = "", // 立交
    @Transient var _ramps : MutableList<RampDetailEntity> = mutableListOf (), // 匝道组合[]

    @Transient var _stationId : String = "", // 收费车道[对象]
    @Transient var _stationIds : MutableList<String> = mutableListOf(), // 收费车道[]

    @Transient var _stationName : String = "", // 收费车道

    @Transient var _stationPlaceId : String = "", // 收费车道详细位置
    @Transient var _stationPlaceCode : String = "", // 收费车道详细位置

    @Transient var _serviceId : String = "", // 服务区[对象]
    @Transient var _serviceIds : MutableList<String> = mutableListOf(), // 服务区[]

    @Transient var _servicePlaceId : String = "", // 服务区详细位置

    @Transient var _enterExit : String = "", // 服务区车辆事件进出口
    @Transient var _isTunnel : String = "", // 是否隧道

    @Transient var _desc : String = "", // 补充描述
    @Transient var _longitude : String = "",
    @Transient var _latitude : String = "" // 位置坐标

) {
    fun get_placeMode(): String {
        // An unknown or empty dictId gives an empty string, which callers can treat as unset; the
        // codes do not follow dictId order, e.g. 26304 maps to 2 and 26303 to 4.
        return when (_place.dictId) {
            "26301"  -> "1"  // "普通路段"
            "26302"  -> "3"  // "收费站"
            "26304"  -> "2"  // "服务区"
            "26303"  -> "4"  // "桥梁/隧道"
            else -> ""
        }
    }

    fun get_directionCode(): String {
        // No selection gives empty, one selection passes through that entry's updown, and two or
        // more selections are reported as "3".
        when (_direction.size) {
            0 -> { return "" }
            1 -> {
                return _direction[0].updown
            }
            else -> {
                return "3"  // "双向"
            }
        }
    }

    fun check_enterExit_empty(): Boolean { return _enterExit.isEmpty() }
    fun check_serviceId_empty(): Boolean { return _serviceId.isEmpty() }
    fun check_serviceIds_empty(): Boolean { return _serviceIds.isEmpty() }
    fun check_stationId_empty(): Boolean { return _stationId.isEmpty() }
    fun check_stationIds_empty(): Boolean { return _stationIds.isEmpty() }
    fun check_ramps_empty(): Boolean { return _ramps.isEmpty() }

    // Also empty when exactly one direction is selected but its updown is empty, because the check
    // goes through get_directionCode.
    fun check_direction_empty(): Boolean { return get_directionCode().isEmpty() }

    // 例：5+300
    private fun checkPileEmpty(pile: String): Boolean {
        // substringAfter returns the whole string when there is no K, so "5+300" and "K5+300"
        // parse alike; "K5+" gives an empty second part and "K5" has none, so both count as empty,
        // and so does an empty string.
        val _pile = pile.substringAfter("K")
        val pile1 = _pile.split("+").getOrNull(0)
        val pile2 = _pile.split("+").getOrNull(1)
        if (pile1.isNullOrEmpty() || pile2.isNullOrEmpty()) {
            return true
        }
        return false
    }

    fun check_pile_empty(): Boolean { return checkPileEmpty(_pile) }
    // 起点桩号或结束桩号任一为空即判空
    fun check_pileRange_empty(): Boolean { return checkPileEmpty(_startPile) || checkPileEmpty(_endPile) }

    private fun checkPileIllegal(pile: String): Boolean {
        // 桩号不能落在法定桩号范围之外
        val _pile = pile.substringAfter("K")
        // Unlike checkPileEmpty, this indexes and converts directly, so the pile must already have
        // two numeric parts.
        val pile1 = _pile.split("+")[0]
        val pile2 = _pile.split("+")[1]
        // K5+300 becomes 5*1000+300 = 5300 metres.
        val d_pile = pile1.toInt() * 1000 + pile2.toInt() // 大桩号，m
        // With no legal ranges loaded every pile passes, but the pile is still parsed first.
        if (_roadNameAndLegalPileRanges.isEmpty()) return false

        // 有几条就要判断几次
        _roadNameAndLegalPileRanges.forEach {
            // Drops the road name before the first space, leaving e.g. K1+000--K20+000.
            val _it = it.substringAfter(" ")
            // The second substringAfter leaves text without a k unchanged, so either a K or a k
            // prefix is stripped.
            val pileStart = _it.split("--")[0].substringAfter("K").substringAfter("k").split("+")
            val pileEnd = _it.split("--")[1].substringAfter("K").substringAfter("k").split("+")

            val pileStart1 = pileStart[0].toInt() * 1000 + pileStart[1].toInt()
            val pileEnd1 = pileEnd[0].toInt() * 1000 + pileEnd[1].toInt()

            // 如果在合法范围内，就返回false
            if (d_pile in pileStart1..pileEnd1) {
                // Bounds are inclusive and one matching range is enough: with K1+000--K20+000,
                // 5300 lies in 1000..20000 and passes.
                return false
            }
        }
        return true // 超出合法范围，返回true
    }

    // Returns true when either part has fewer than three characters, e.g. K5+300 fails on "5"
    // while K005+300 passes; expects a + in the pile.
    private fun pileLength(pile: String): Boolean {
        val _pile = pile.substringAfter("K")
        val pile1 = _pile.split("+").getOrNull(0)
        val pile2 = _pile.split("+").getOrNull(1)

        if (pile1!!.length < 3) {
            return true
        }

        if (pile2!!.length < 3) {
            return true
        }
        return false
    }
    fun check_pile_illegal(): Boolean { return checkPileIllegal(_pile) }
    fun pile_length(): Boolean { return pileLength(_pile) }

    fun check_pileRange_illegal(): Boolean {
        // Checking the range bounds first also parses both piles, so the same preconditions apply
        // here.
        if (checkPileIllegal(_startPile) || checkPileIllegal(_endPile)) {
            return true
        }
        val spile1 = _startPile.substringAfter("K").split("+")[0]
        val spile2 = _startPile.substringAfter("K").split("+")[1]
        val epile1 = _endPile.substringAfter("K").split("+")[0]
        val epile2 = _endPile.substringAfter("K").split("+")[1]

        val sPile = spile1.toInt() * 1000 + spile2.toInt()
        val ePile = epile1.toInt() * 1000 + epile2.toInt()

        // Start must be strictly before end: K5+300 to K5+200 gives 5300 >= 5200 and is illegal,
        // and equal piles are illegal too.
        if (sPile >= ePile) {
            return true
        }
        return false
    }

    fun check_lane_empty(): Boolean { return _lane.isEmpty() }
    fun check_desc_empty(): Boolean { return _desc.isEmpty() }

    // Assigns references, so lists and DictEntity objects end up shared between both records;
    // mutating _ramps, _stationIds or _serviceIds through one record shows through the other.
    protected fun copy(other: RecordInfo) {
        _time = other._time
        _eventSource = other._eventSource
        _eventSourceDesc = other._eventSourceDesc
        _place = other._place
        _roadId = other._roadId
        _roadCode = other._roadCode
        _direction = other._direction
        _pile = other._pile
        _startPile = other._startPile
        _endPile = other._endPile
        _roadNameAndLegalPileRanges = other._roadNameAndLegalPileRanges // 法定范围
        _lane = other._lane
        _intersectionId = other._intersectionId
        _rampId = other._rampId
        _rampName = other._rampName
        _inRoadId = other._inRoadId
        _inDirCode = other._inDirCode
        _outRoadId = other._outRoadId
        _overpassRampId = other._overpassRampId
        _outDirCode = other._outDirCode
        _ramps = other._ramps
        _stationId = other._stationId
        _stationIds = other._stationIds
        _stationName = other._stationName
        _stationPlaceId = other._stationPlaceId
        _stationPlaceCode = other._stationPlaceCode
        _serviceId = other._serviceId
        _serviceIds = other._serviceIds
        _servicePlaceId = other._servicePlaceId
        _enterExit = other._enterExit
        _isTunnel = other._isTunnel
        _desc = other._desc
        _longitude = other._longitude
        _latitude = other._latitude
    }
}
