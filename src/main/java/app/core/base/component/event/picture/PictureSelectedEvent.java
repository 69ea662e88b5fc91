package app.core.base.component.event.picture;

import java.util.List;

/**
 * The pictures the picker returns, for the screen whose tag opened it.
 */
public class PictureSelectedEvent {

    private final String tag;
    private final List<String> data;

    public PictureSelectedEvent(String tag, List<String> data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    /** The paths of the picked (or cropped, or taken) pictures. */
    public List<String> getData() {
        return data;
    }
}
