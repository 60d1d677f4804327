package com.mivorio.dev73506.app108178;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import java.util.Random;

/**
 * Builds the ad view and holds the helpers that animate and time it.
 */
public final class AdHelper {
	private static boolean adsEnabled = true;
	private static boolean useMobclix = false;

	/**
	 * Returns null if inflating the layout yields no view, so callers must handle null.
	 */
	public static View createAdView(final LayoutInflater inflater) {
		View adView = null;

		if (useMobclix) {
			adView = inflater.inflate(R.layout.mobclix_user, null);
			if (adView != null) {
				// The layout's adView must be a MobclixAdView, or this cast throws
				// ClassCastException.
				final MobclixAdView mobclixAdView = (MobclixAdView) adView.findViewById(R.id.adView);
				if (mobclixAdView != null) {
					mobclixAdView.a(new MobclixAdListener(adView));
				}
			}
		} else {
			final int adSelector = new Random().nextInt(100);

			adView = inflater.inflate(((adsEnabled) && (adSelector < 100)) ? R.layout.ad_mob_user : R.layout.ad_mob_mivorio, null);
			if (adView != null) {
				// Both layouts need an adView of type AdView, or this cast throws
				// ClassCastException.
				final AdView googleAdView = (AdView) adView.findViewById(R.id.adView);

				if (googleAdView != null) {
					// Create an ad listener to hear when an ad loads
					googleAdView.a(new AdMobListener(adView));

					// Make the ad view visible
					googleAdView.setVisibility(View.VISIBLE);

					// Initiate a generic request to load it with an ad
					final com.google.ads.c adMobRequest = new com.google.ads.c();
					adMobRequest.b(com.google.ads.c.a);
					adMobRequest.b("C39203941AC786B976B85F06ACEB89BE");
					adMobRequest.b("5444FE11789FF7333B9F56DB9EC0C446");
					adMobRequest.b("390628E1FDFD79E35567637E2603A8EB");
					googleAdView.a(adMobRequest);
				}
			}
		}

		return adView;
	}
	
	/**
	 * @return true if we consider this to be a small screen, otherwise false.
	 */
	static final boolean isSmallScreen(final Activity context) {
		final DisplayMetrics metrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The test uses raw pixels, not density-independent units, so a dense phone can count as
		// large.
		return (metrics.heightPixels <= 500);
	}
	
	final static int getRefreshDelay() {
		// In milliseconds: 20000 ms is 20 seconds.
		return 20000;
	}
	
	/**
	 * Cause a view to slide down by its own height.
	 * @param v the view to animate
	 * @param delay the delay in milliseconds before causing the animation to run
	 */
	final static void slideDown(final View v, final int delay) {
		// A Handler binds to the calling thread's Looper, so call this from the UI thread.
		final Handler handler = new Handler();
		final TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		slide.setDuration(500);
		slide.setInterpolator(new AccelerateInterpolator(1.0f));
		slide.setAnimationListener(new VisibilityOnAnimationEnd(v));

		// AnimationStarter holds the view weakly, so a pending post does not keep it alive.
		handler.postDelayed(new AnimationStarter(v, slide), delay);
	}
	
	/**
	 * Cause a view to slide out of view toward the top.
	 * @param v the view to animate
	 * @param delay the delay in milliseconds before causing the animation to run
	 */
	final static void slideUp(final View v, final int delay) {
		final Handler handler = new Handler();
		final TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		slide.setDuration(500);
		slide.setInterpolator(new AccelerateInterpolator(1.0f));
		slide.setAnimationListener(new VisibilityOnAnimationEnd(v));

		handler.postDelayed(new AnimationStarter(v, slide), delay);
	}
}
