package core.shared.app.common.file.event;

import java.util.List;

/**
 * The files the user picked (local paths), for the form field that asked.
 */
public class FileEvent {

    public final List<String> paths;

    public FileEvent(List<String> paths) {
        this.paths = paths;
    }
}
