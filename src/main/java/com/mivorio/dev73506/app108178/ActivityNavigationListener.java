/*
 * Serves as the selection listener of the bar's navigation list. A pick at any index but this
 * section's own looks up a class name in the activity_classes string array and starts that
 * activity in the given package, then calls b on the bar with this section's index. All four
 * fields are fixed at construction.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.markupartist.android.widget.ActionBar;

/**
 * Picking title n of the bar's list starts the section packageName + "." + activity_classes[n].
 * The bar then selects this section's own title again, so it is right when the user comes back.
 */
final class ActivityNavigationListener implements AdapterView.OnItemSelectedListener {
	final Context context;
	final int activityIndex;
	final String packageName;
	final ActionBar actionBar;

	ActivityNavigationListener(Context context, int activityIndex, String packageName, ActionBar actionBar) {
		this.context = context;
		this.activityIndex = activityIndex;
		this.packageName = packageName;
		this.actionBar = actionBar;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// The list also reports this section's own title when it is first laid out.
		if (position != activityIndex) {
			String[] classNames = context.getResources().getStringArray(R.array.activity_classes);
			Intent intent = new Intent();
			// Example: packageName "p" and entry "Foo" at position 2 give the class "p.Foo".
			// Positions index straight into activity_classes, so the list's titles must be in the
			// same order as that array.
			intent.setClassName(context, packageName + "." + classNames[position]);
			context.startActivity(intent);
			actionBar.b(activityIndex);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
