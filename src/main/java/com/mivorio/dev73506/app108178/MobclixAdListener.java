/*
 * Reacts to events from the Mobclix ad view that AdHelper.createAdView inflates, and holds the
 * inflated root view weakly. Its b method hides the adView child and shows the mivorio_ad child in
 * its place. It also registers this listener for taps on that child, so onClick then opens a fixed
 * web address through UrlLauncher. The remaining callbacks do nothing, except that c returns false
 * and f and g return null.
 */
package com.mivorio.dev73506.app108178;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mobclix.android.sdk.MobclixAdViewListener;

import java.lang.ref.WeakReference;

public final class MobclixAdListener implements View.OnClickListener, MobclixAdViewListener {
	
	final WeakReference viewRef;
	final int mivorioAdId;
	final int adViewId;
	
	public MobclixAdListener(final View rootView) {
		this.viewRef = new WeakReference(rootView);
		this.mivorioAdId = R.id.mivorio_ad;
		this.adViewId = R.id.adView;
	}
	
	/**
	 * Swaps the adView for the mivorio_ad view, which opens the URL when tapped.
	 */
	public final void b() {
	     // If the root view was collected or a child is missing, that step is skipped.
	     if (this.viewRef != null) {
	        final View view = (View)this.viewRef.get();
	        if (view != null) {
	           final View adView = view.findViewById(this.adViewId);
	           if (adView != null) {
	              adView.setVisibility(View.GONE);
	           }

	           final View mivorioAd = view.findViewById(this.mivorioAdId);
	           if (mivorioAd != null) {
	              // This listener then handles taps on the mivorio_ad view.
	              mivorioAd.setVisibility(View.VISIBLE);
	              mivorioAd.setOnClickListener(this);
	           }
	        }
	     }

	}
	
	public final boolean c() {
		return false;
	}

	public final void d() {
	}

	public final void a() {
	}

	public final void e() {
	}

	public final String f() {
		return null;
	}

	public final String g() {
		return null;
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
