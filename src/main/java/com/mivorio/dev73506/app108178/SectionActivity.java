/*
 * Subclasses call setSectionContent from onCreate with a layout that holds R.id.actionbar and
 * R.id.ad_container. barItem finds the bar in that content view, so it only works after
 * setSectionContent has run.
 */
package com.mivorio.dev73506.app108178;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.markupartist.android.widget.ActionBar;

/**
 * A section screen of R.array.activity_classes: its layout holds the action bar, whose home action
 * goes to the first section, and a place for the ad view.
 */
abstract class SectionActivity extends Activity {

	void setSectionContent(int layoutId) {
		setContentView(layoutId);
		Intent homeIntent = new Intent(this, Gallery4055_Index.class);
		// CLEAR_TOP returns to an existing index screen instead of stacking a new one on top.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ActionBarHelper.setupActionBar(this, ActionBarHelper.getActivityIndex(this), homeIntent);
		View adView = AdHelper.createAdView(getLayoutInflater());
		// With no ad view the container stays empty.
		if (adView != null) {
			((ViewGroup) findViewById(R.id.ad_container)).addView(adView);
		}
	}

	/** An item of R.menu.actionbar as it shows on this screen's bar. */
	MenuItem barItem(int itemId) {
		return ((ActionBar) findViewById(R.id.actionbar)).f().findItem(itemId);
	}
}
