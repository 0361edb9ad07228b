package com.syredor.android.WisdomRoad.utils;

/**
 * The name most screens log through: the same logger as {@link L} (i, e, d with or without a tag).
 */
public class LogUtil extends L {
}
