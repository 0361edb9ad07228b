/*
 * Wraps one type string: the no-argument constructor leaves it null, and the other constructor
 * sets it at creation.
 */
package com.syredor.android.WisdomRoad.bean;

public class ErrorServiceEvent {
    private String type;

    public ErrorServiceEvent() {
    }

    public ErrorServiceEvent(String type){

        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
