package com.syredor.android.WisdomRoad.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/** A countdown: emits the seconds left, once a second, from time down to 0, then completes. */
public class RxCountDown {

    public static Observable<Integer> countdown(int time) {
        // A negative time counts as 0, so only 0 is emitted.
        final int countTime = Math.max(time, 0);
        // The first tick comes at once, so countdown(3) emits 3, 2, 1, 0 and completes three
        // seconds later.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(elapsed -> countTime - elapsed.intValue())
                .take(countTime + 1);
    }
}
