/*
 * Reacts to events from the Google ad view that AdHelper.createAdView inflates, and holds the
 * inflated root view only weakly. Its b method hides the child with id adView. Methods a, c, d and
 * e are empty, and onClick opens a fixed web address through UrlLauncher.
 */
package com.mivorio.dev73506.app108178;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class AdMobListener implements View.OnClickListener, com.google.ads.b {
	
	final WeakReference viewRef;
	
	final int mivorioAdId;
	final int adViewId;
	
	public AdMobListener(final View rootView) {
		this.viewRef = new WeakReference(rootView);
		this.mivorioAdId = R.id.mivorio_ad;
		this.adViewId = R.id.adView;
	}
	
	/**
	 * Does nothing if the root view has been collected or has no adView child.
	 */
	public final void b() {
	     if (this.viewRef != null) {
	        final View view = (View)this.viewRef.get();
	        if (view != null) {
	           final View adView = view.findViewById(this.adViewId);
	           if (adView != null) {
	              adView.setVisibility(View.GONE);
	           }
	        }
	     }
	}
	
	public final void c() {
	}

	public final void d() {
	}

	public final void a() {
	}

	public final void e() {
	}

	public final void onClick(final View v) {
        final Context context = v.getContext();
        if (context != null) {
           try {
              UrlLauncher.openUrl(context, "http://www.appmaker.example");
           } catch (final ActivityNotFoundException e) {
              // Shown when no installed activity can open the address.
              Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
           }
        }

	}
}
