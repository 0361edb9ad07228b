/*
 * Declares an empty public class that has no fields or methods.
 */
package com.syredor.android.WisdomRoad;

public class DataBindingInfo {
}
