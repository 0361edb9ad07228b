/*
 * Gathers the videos to add to one case. The caller sets the case id, then appends items to the
 * list returned by getQzVideoList, which starts empty. The id and the items are serialised
 * together as one body.
 */
package com.syredor.android.supervision.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of qzEventSubVideo: the videos added to a finished case.
 */
public class EventSubVideoBean {
    private String mainId;
    /**
     * Starts as an empty list and the getter returns this same instance, so callers add items to
     * it rather than replacing it, since there is no setter.
     */
    private List<QzVideoListDTO> qzVideoList = new ArrayList<>();

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public List<QzVideoListDTO> getQzVideoList() {
        return qzVideoList;
    }

    public static class QzVideoListDTO {
        private int type;
        private String imageUrl;

        public void setType(int type) {
            this.type = type;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
