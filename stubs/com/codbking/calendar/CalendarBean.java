// Stand-in for the month calendar (com.codbking.calendar): one day cell of a month page.
package com.codbking.calendar;

public class CalendarBean {
    public int year;
    /** 1-12 */
    public int moth;
    public int day;
    /** 1 Sunday .. 7 Saturday */
    public int week;
    /** -1 a day of the month before, 0 of the page's month, 1 of the month after */
    public int mothFlag;
    /** the day in the Chinese calendar ("初一".."三十"; a month's first day shows the month, e.g. "正月") */
    public String chinaDay;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "/" + moth + "/" + day;
    }
}
