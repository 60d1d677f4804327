/*
 * Static helpers that tie an activity to its position in the resource arrays activity_classes and
 * activity_titles, then configure the custom ActionBar in that activity's layout. getActivityIndex
 * finds the position, and getActivityTitle and setupActionBar both take it. setupActionBar needs a
 * non-negative position and builds a list-mode dropdown of all titles, whose listener receives the
 * current index and the package name.
 */
package com.mivorio.dev73506.app108178;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActionBarHelper {
    /**
     * Returns the first i where the package name plus a dot plus classNames[i] equals the runtime
     * class name, or -1 when none match; with package "p", entry "Rss16155" matches only class
     * "p.Rss16155".
     */
    static int getActivityIndex(Context context) {
        int index = -1;
        String[] classNames = context.getResources().getStringArray(R.array.activity_classes);
        String currentClassName = context.getClass().getName();
        String prefix = context.getPackageName() + ".";
        int i = 0;
        int length = classNames.length;
        while (true) {
            if (i >= length) {
                break;
            } else if (currentClassName.equals(prefix + classNames[i])) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        return index;
    }

    static String getActivityTitle(Context context, int activityIndex) {
        String[] activityTitles = context.getResources().getStringArray(R.array.activity_titles);
        // An index of -1 from getActivityIndex, or any index past the array, yields an empty title
        // instead of throwing.
        return (activityTitles != null && activityIndex >= 0 && activityIndex < activityTitles.length) ? activityTitles[activityIndex] : "";
    }

    static void setupActionBar(final Context context, int activityIndex, Intent intent) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            final ActionBar actionBar = (ActionBar) activity.findViewById(R.id.actionbar);
            // Nothing is set up for a non-Activity context or for a layout without the actionbar
            // view.
            if (actionBar != null) {
                activity.getMenuInflater().inflate(R.menu.actionbar, actionBar.f());
                com.markupartist.android.widget.e homeAction = actionBar.g();
                if (homeAction != null) {
                    homeAction.a(intent);
                    actionBar.d();
                } else {
                    Toast.makeText(context, "No home icon for this activity.", Toast.LENGTH_SHORT).show();
                }
                actionBar.c();
                actionBar.b();
                final String packageName = context.getPackageName();
                // A -1 index, from a class missing from activity_classes, fails here before list
                // mode is set.
                Assert.assertTrue(activityIndex >= 0);
                actionBar.a(ActionBar.NAVIGATION_MODE_LIST);
                actionBar.b(activityIndex);
                // The adapter is filled from activity_titles, so dropdown positions line up with
                // the indices that getActivityIndex returns.
                final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.actionbar_list_mode_title);
                adapter.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);
                actionBar.a(adapter, new ActivityNavigationListener(context, activityIndex, packageName, actionBar));
            }
        }
    }
}
