package app.common.core.component.image.event;

import java.util.ArrayList;

/**
 * The pictures left after the gallery closed, for the list that opened it (matched by its tag).
 */
public class ImageListEvent {

    private final String fromTag;
    private final ArrayList<String> urlList;

    public ImageListEvent(String fromTag, ArrayList<String> urlList) {
        this.fromTag = fromTag;
        this.urlList = urlList;
    }

    public String getFromTag() {
        return fromTag;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }
}
