/*
 * Builds a pull-to-refresh header from pull_to_refresh_header, with an arrow, a label and a
 * progress bar. showReleaseState turns the arrow up by 180 degrees over 150 ms and shows the
 * release label. showPullState turns it back down and shows the pull label. showRefreshing hides
 * the arrow and shows the progress bar. The three labels are fixed when the header is built.
 */
package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {

    private final ProgressBar progressBar;
    private final ImageView arrowView;
    private final TextView textView;

    private final Animation flipUpAnimation;
    private final Animation flipDownAnimation;

    private String pullLabel;
    private String releaseLabel;
    private String refreshingLabel;


    public PullToRefreshHeader(Context context, int headerDirection, String pullLabel, String releaseLabel, String refreshingLabel) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups search the header's own children.
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.pull_to_refresh_header, this);
        textView = (TextView)header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView)header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar)header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator interpolator = new LinearInterpolator();

        // Create an animation that will be used to flip the arrow to point up
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150);
        // Fill-after keeps the arrow at its end angle once the rotation finishes; otherwise it
        // would snap back to its first angle.
        flipUpAnimation.setFillAfter(true);

        // Create an animation that will be used to flip the arrow to point down
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.pullLabel = pullLabel;
        this.releaseLabel = releaseLabel;
        this.refreshingLabel = refreshingLabel;

        // A headerDirection of 2 shows the up arrow; any other value shows the down arrow.
        switch (headerDirection) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    public void resetHeader() {
        // Shows pullLabel and brings back the arrow hidden by showRefreshing. The arrow's
        // rotation is not cleared.
        textView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showPullState() {
        textView.setText(pullLabel);

        // Clearing first drops a flip that is still running, so the new rotation starts from its
        // own starting angle.
        arrowView.clearAnimation();
        arrowView.startAnimation(flipDownAnimation);
    }

    public void showRefreshing() {
        textView.setText(refreshingLabel);

        arrowView.clearAnimation();
        // INVISIBLE, not GONE, keeps the arrow's space in the layout while the progress bar shows.
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showReleaseState() {
        textView.setText(releaseLabel);

        arrowView.clearAnimation();
        arrowView.startAnimation(flipUpAnimation);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

}
