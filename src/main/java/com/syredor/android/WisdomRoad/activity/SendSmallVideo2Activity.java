package com.syredor.android.WisdomRoad.activity;

import com.syredor.android.WisdomRoad.bean.Video2Event;

import de.greenrobot.event.EventBus;

/** The small-video preview of the screens that take the video as a Video2Event. */
public class SendSmallVideo2Activity extends SendSmallVideoActivity {

    /**
     * Only subscribers of Video2Event receive this, not those of VideoEvent.
     */
    @Override
    protected void send(String msg) {
        EventBus.getDefault().post(new Video2Event(msg));
    }
}
