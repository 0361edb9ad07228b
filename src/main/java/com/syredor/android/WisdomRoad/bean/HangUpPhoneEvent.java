package com.syredor.android.WisdomRoad.bean;

/** Posted when a dispatch call has ended. */
public class HangUpPhoneEvent {
}
