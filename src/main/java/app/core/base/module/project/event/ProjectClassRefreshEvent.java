package app.core.base.module.project.event;

/**
 * Tells the class screens to load their class again (after a join or a sign-in).
 */
public class ProjectClassRefreshEvent {

    private final boolean refresh;

    public ProjectClassRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
