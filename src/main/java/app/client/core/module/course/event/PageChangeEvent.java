package app.client.core.module.course.event;

/**
 * A paged course's page turned elsewhere (the full-screen viewer).
 */
public class PageChangeEvent {

    private final String courseId;
    private final int page;

    public PageChangeEvent(String courseId, int page) {
        this.courseId = courseId;
        this.page = page;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getPage() {
        return page;
    }
}
