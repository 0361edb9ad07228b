package com.syredor.android.WisdomRoad.bean;

/** The closure picked for a toll gate, handed to the event report. */
public class PostSelectTollGateEvent {
    /**
     * Only the closure's name is carried, with no id.
     */
    private String name;

    public PostSelectTollGateEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
