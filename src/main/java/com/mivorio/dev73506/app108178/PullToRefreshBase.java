/*
 * Runs a small state machine of PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING that touch
 * handling and the refresh calls share. The layout's top padding of minus the header height hides
 * the header, and scrolling the layout to a negative y reveals it. smoothScrollTo animates such
 * moves through SmoothScrollRunnable on the handler and cancels any earlier one.
 * onInterceptTouchEvent takes over a drag only after a downward move past the touch slop with the
 * list at its top; onTouchEvent then drives the scroll and the state until release.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list under a PullToRefreshHeader that sits hidden above it. Pulling the list down from its top
 * shows the header; released past the header's height, it calls the RefreshListener and shows
 * the header refreshing until onRefreshComplete().
 */
public class PullToRefreshBase extends LinearLayout {
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/** The header moves half as far as the finger. */
	private static final float FRICTION = 2.0f;

	private final PullToRefreshHeader header;
	private final ListView listView;
	private final Handler handler = new Handler();
	private final int touchSlop;
	private int headerHeight;
	private int state = PULL_TO_REFRESH;
	private float initialY;
	private boolean beingDragged;
	private RefreshListener refreshListener;
	private SmoothScrollRunnable smoothScrollRunnable;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_release_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		header.resetHeader();
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		// Measured unconstrained before any layout so headerHeight is known now; the negative top
		// padding then hides exactly that height.
		header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = header.getMeasuredHeight();
		setPadding(0, -headerHeight, 0, 0);
	}

	ListView getListView() {
		return listView;
	}

	void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	/** Shows the header refreshing, as while the listener's refresh runs. */
	void showRefreshing() {
		state = REFRESHING;
		header.showRefreshing();
		smoothScrollTo(-headerHeight);
	}

	void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		beingDragged = false;
		header.resetHeader();
		smoothScrollTo(0);
	}

	/**
	 * True for an empty list, or when the first item is the first child and its top is not above
	 * the list's top edge. A partly scrolled first row fails the test.
	 */
	private boolean isListAtTop() {
		View first = listView.getChildAt(0);
		return listView.getCount() == 0 || (listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, touches pass to the list, so no new pull can start until
		// onRefreshComplete.
		if (state == REFRESHING) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			initialY = event.getY();
			beingDragged = false;
		} else if (action == MotionEvent.ACTION_MOVE && event.getY() - initialY > touchSlop && isListAtTop()) {
			beingDragged = true;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			initialY = event.getY();
			// Claims the gesture only when the list is at its top, so the later moves of the drag
			// come here.
			return isListAtTop();
		} else if (action == MotionEvent.ACTION_MOVE) {
			// Upward moves clamp to 0, and downward ones become a negative scroll at half
			// distance. A 300 pixel pull gives scroll -150, revealing 150 pixels of header.
			int scroll = Math.round(Math.min(initialY - event.getY(), 0) / FRICTION);
			setHeaderScroll(scroll);
			// The state flips only when the header height is crossed, so the header label changes
			// once per crossing. With headerHeight 100, scroll -101 enters release and -100
			// returns to pull.
			if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
				state = RELEASE_TO_REFRESH;
				header.showReleaseState();
			} else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
				state = PULL_TO_REFRESH;
				header.showPullState();
			}
			return true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			beingDragged = false;
			// A release past the header holds it at full height while refreshing; any smaller pull
			// scrolls back to hidden.
			if (state == RELEASE_TO_REFRESH) {
				showRefreshing();
				if (refreshListener != null) {
					refreshListener.refresh();
				}
			} else {
				smoothScrollTo(0);
			}
			return true;
		}
		return false;
	}

	private void smoothScrollTo(int y) {
		// Stopping the old runnable keeps two animations from fighting over the scroll position.
		if (smoothScrollRunnable != null) {
			smoothScrollRunnable.stop();
		}
		// Nothing is posted when the view is already at the target.
		if (getScrollY() != y) {
			smoothScrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(smoothScrollRunnable);
		}
	}
}
