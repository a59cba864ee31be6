/*
 * Keeps one shared list of the app's pages, in the order they were added. currentActivity gives
 * the newest page, getContainerActivity searches from the newest page for a container with the
 * given name, and finishAllActivity finishes every page and empties the list.
 */
package com.drasavio.futures.pdu.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open pages, oldest first; container pages also under their container's name.
 */
public class AtyManager {
    private static final AtyManager INSTANCE = new AtyManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AtyManager getInstance() {
        return INSTANCE;
    }

    /**
     * A page of a new application instance (a restarted process) drops the old pages.
     */
    public void add(Activity activity) {
        // Compares against the oldest page's Application, so pages left from an earlier
        // application instance are dropped.
        if (!activities.isEmpty() && activities.get(0).getApplication() != activity.getApplication()) {
            activities.clear();
        }
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getContainerActivity(String containerName) {
        // The search runs from the newest page, so the most recently added container of that name
        // wins; a container with no unit has a null name and never matches.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof BaseContainerUnitActivity
                    && containerName.equals(((BaseContainerUnitActivity) activity).containerName())) {
                return activity;
            }
        }
        return null;
    }

    public void finishAllActivity() {
        // The loop runs over a copy, so remove calls made during it cannot change the list being
        // looped over.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is emptied at once, so currentActivity returns null until a new page is added.
        activities.clear();
    }
}
