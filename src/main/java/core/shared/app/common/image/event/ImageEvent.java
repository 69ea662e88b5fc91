package core.shared.app.common.image.event;

import java.util.List;

/**
 * The images the user picked (local paths), for the form field that asked.
 */
public class ImageEvent {

    public final List<String> paths;

    public ImageEvent(List<String> paths) {
        this.paths = paths;
    }
}
