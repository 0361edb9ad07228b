package com.syredor.android.WisdomRoad.activity;

import com.syredor.android.WisdomRoad.bean.Video3Event;

import de.greenrobot.event.EventBus;

/** The small-video preview of the screens that take the video as a Video3Event. */
public class SendSmallVideo3Activity extends SendSmallVideoActivity {

    /**
     * Only subscribers of Video3Event receive this, not those of VideoEvent.
     */
    @Override
    protected void send(String msg) {
        EventBus.getDefault().post(new Video3Event(msg));
    }
}
