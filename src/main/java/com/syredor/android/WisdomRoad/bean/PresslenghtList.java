/*
 * Holds an int number and a String time with plain accessors, plus a toString that prints both for
 * logs or debugging.
 */
package com.syredor.android.WisdomRoad.bean;

public class PresslenghtList {
    /**
     * Reads 0 until set, since no constructor assigns it.
     */
    private int number;
    private String time;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    /**
     * With number 3 and time "10:00" this returns PresslenghtList{number=3, time='10:00'}; an
     * unset time prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "PresslenghtList{" +
                "number=" + number +
                ", time='" + time + '\'' +
                '}';
    }

    public void setTime(String time) {
        this.time = time;
    }
}
