/*
 * Has no fields and an empty constructor, so an instance carries nothing but its type.
 */
package com.syredor.android.WisdomRoad.bean;

public class CloseDisposalEvent {

    public CloseDisposalEvent() {

    }
}
