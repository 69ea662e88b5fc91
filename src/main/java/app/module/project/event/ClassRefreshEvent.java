package app.module.project.event;

/**
 * A class's membership or state changed: screens showing it reload.
 */
public class ClassRefreshEvent {

    public final long classId;

    public ClassRefreshEvent(long classId) {
        this.classId = classId;
    }
}
