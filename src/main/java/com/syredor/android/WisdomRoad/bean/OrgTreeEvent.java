/*
 * An empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.syredor.android.WisdomRoad.bean;

public class OrgTreeEvent {
}
