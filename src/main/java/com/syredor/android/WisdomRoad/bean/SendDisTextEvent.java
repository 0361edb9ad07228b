package com.syredor.android.WisdomRoad.bean;

/** Posted when a dispatch message was sent, so the dispatch screen reloads. */
public class SendDisTextEvent {
}
