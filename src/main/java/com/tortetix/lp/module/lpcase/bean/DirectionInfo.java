/*
 * Holds a single int road id and, unlike most beans here, does not extend BaseBean.
 */
package com.tortetix.lp.module.lpcase.bean;

/**
 * 路段与方向
 */
public class DirectionInfo {
    private int roadId;

    public int getRoadId() {
        return roadId;
    }
}
