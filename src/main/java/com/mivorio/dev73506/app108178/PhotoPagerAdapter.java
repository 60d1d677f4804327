/*
 * Supplies a ViewPager with one PhotoViewerFragment for each entry of the photo file array. Each
 * fragment is built from the matching file, title and caption, plus the gallery's current
 * infoVisible and displayMode. It also maps each position to a weak reference to the fragment last
 * instantiated there. Through getExistingFragment, other code can reach a live page without
 * keeping it in memory. A destroyed or collected page gives null.
 */
package com.mivorio.dev73506.app108178;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

	final Gallery4055 gallery;
	
	/**
	 * Keys are boxed int positions. Entries are cleared but never removed.
	 */
	private Map fragmentRefs = new HashMap();
	
	public PhotoPagerAdapter(Gallery4055 gallery, FragmentManager fm) {
		super(fm);
		this.gallery = gallery;
	}
	
	@Override
	public int getCount() {
		// The array is read from resources again on each call.
		String[] photoFiles = gallery.getResources().getStringArray(R.array.Gallery4055_photo_files);
		return photoFiles.length;
	}
	
	public Fragment getExistingFragment(int position) {
		WeakReference ref = (WeakReference)fragmentRefs.get(position);  
		if(ref != null) {
			return (Fragment)ref.get();
		}
		return null;
	}
	
	@Override
	public Fragment getItem(int position) {
		PhotoViewerFragment frag = null;
		String[] photoFiles = null, photoTitles = null, photoCaptions = null;
		Resources resources = gallery.getResources();

		if (resources != null) {
			photoFiles = resources.getStringArray(R.array.Gallery4055_photo_files);
			photoTitles = resources.getStringArray(R.array.Gallery4055_photo_titles);
			photoCaptions = resources.getStringArray(R.array.Gallery4055_photo_captions);
			if (photoFiles != null && photoTitles != null && photoCaptions != null) {
				// The title and caption arrays are indexed by the same position, so each must be
				// at least as long as the file array.
				String assetName = "Gallery4055/gallery_108178_73506_4055/" + photoFiles[position];
				frag = PhotoViewerFragment.newInstance(assetName, photoTitles[position], photoCaptions[position], gallery.infoVisible, gallery.displayMode);
			}
		}

		return frag;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		WeakReference ref = (WeakReference)fragmentRefs.get(position);  
		if(ref != null) {
			ref.clear();
		}
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) 
	{
		// The superclass hands back the fragment it already has for this position, or one built
		// through getItem.
		Object obj = super.instantiateItem(container, position);
		if (obj != null) {
			PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
			
			// The old reference is cleared before it is replaced, so any holder of it sees null.
			WeakReference ref = (WeakReference)fragmentRefs.get(position);  
			if(ref != null) {
				ref.clear();
			}
			
			fragmentRefs.put(position, new WeakReference(fragment));
			
		}
		return obj;
	}


}
