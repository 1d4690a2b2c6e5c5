/*
 * Keeps the trail of screens the user passed through and renders it as a chain of bracketed GTM
 * names, resolved by ActivityNameResolver when the path is built.
 */
package pl.quadetor.tracking.gtm.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityPath {

    private List<Class<? extends Activity>> activities = new ArrayList<>();
    private ActivityNameResolver nameResolver = new ActivityNameResolver();

    /**
     * Pushing a screen already in the list trims everything after it. With [A,B,C], pushing B
     * leaves [A,B], and pushing D then gives [A,B,D].
     */
    public void pushActivity(Class<? extends Activity> activityClass) {
        if (activities.contains(activityClass)) {
            int index = activities.indexOf(activityClass);
            activities.subList(index + 1, activities.size()).clear();
        } else {
            activities.add(activityClass);
        }
    }

    public String buildPath() {
        StringBuilder pathBuilder = new StringBuilder();
        for (int i = 0; i < activities.size(); i++) {
            pathBuilder.append("[");
            // Every class in the list must be registered, or this throws. For example, Cart then
            // Checkout builds [Cart][Checkout].
            pathBuilder.append(nameResolver.getGtmName(activities.get(i)));
            pathBuilder.append("]");
        }
        return pathBuilder.toString();
    }
}
