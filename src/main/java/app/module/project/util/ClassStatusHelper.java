package app.module.project.util;

/**
 * What a class screen offers for a class.
 */
public class ClassStatusHelper {

    /**
     * Whether the class's group menu (rules, group leader) is offered. Nothing in this app marks a
     * class for it, so it is offered for none.
     */
    public static boolean isEnrollVisible(long classId) {
        return false;
    }
}
