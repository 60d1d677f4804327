/*
 * Builds one pager page from its arguments bundle. newInstance packs the asset name, title,
 * caption, panel flag and display mode, and onCreateView reads them back to fill the texts, set
 * the panel without animation and request the photo from ImageLoader. A cached bitmap is shown at
 * once; otherwise PhotoImageCallback delivers it later. onStart then reapplies the activity's
 * current flag, and setInfoVisible lets the activity change the panel on live pages.
 */
package com.mivorio.dev73506.app108178;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the gallery: the photo on a zoomable view, its title and caption on a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
	private SlidingPanel infoPanel;

	static PhotoViewerFragment newInstance(String assetName, String title, String caption, boolean infoVisible, int displayMode) {
		Bundle args = new Bundle();
		args.putString("assetName", assetName);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("infoVisible", infoVisible);
		args.putInt("displayMode", displayMode);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_page, container, false);
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
		infoPanel = (SlidingPanel) view.findViewById(R.id.info_panel);
		// Set without animation, so a new page appears already in its final state.
		infoPanel.setShown(args.getBoolean("infoVisible"), false);

		String assetName = args.getString("assetName");
		PhotoPagerImageView photo = (PhotoPagerImageView) view.findViewById(R.id.photo);
		// The tag marks the photo as waiting for this asset, as PhotoImageCallback checks.
		photo.setTag(assetName);
		// load returns a drawable only when the asset is already cached; on null the callback
		// receives the bitmap later.
		BitmapDrawable cached = ImageLoader.create(getActivity()).load(assetName, new PhotoImageCallback(photo, assetName));
		if (cached != null) {
			photo.setPhotoBitmap(cached.getBitmap());
			// Cleared after a cached hit, because the view no longer waits for the asset it
			// already shows.
			photo.setTag(null);
		}
		return view;
	}

	/**
	 * Runs after the pager has put back a rebuilt page's saved view state, which holds the panel's
	 * old state: the gallery's flag decides.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// The cast means this fragment only works inside Gallery4055.
		setInfoVisible(((Gallery4055) getActivity()).infoVisible, false);
	}

	/**
	 * Does nothing until onCreateView has set infoPanel; onStart applies the flag once the page
	 * exists.
	 */
	void setInfoVisible(boolean visible, boolean animate) {
		if (infoPanel != null) {
			infoPanel.setShown(visible, animate);
		}
	}
}
