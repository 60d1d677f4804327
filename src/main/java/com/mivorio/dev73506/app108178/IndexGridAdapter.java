package com.mivorio.dev73506.app108178;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Grid adapter showing one thumbnail for each entry of the photo index file array.
 */
public final class IndexGridAdapter extends BaseAdapter {

	final Gallery4055_Index index;
	
    private final LayoutInflater inflater;
    private Context context;
    private ImageLoader imageCache = null;
    
    // initialising the resource and name arrays
    Resources resources;
    int arrayResId = R.array.Gallery4055_photo_index_files;
    String[] fileNames;
    
    public IndexGridAdapter(Gallery4055_Index index, Context c) {
    	super();
    	this.index = index;
    	
    	context = c;
    	inflater = LayoutInflater.from(context);
        imageCache = ImageLoader.create(c);
        
        // Getting a list of available files
        resources = index.getResources();
        // The file list is read once here, so the count stays fixed for this adapter's lifetime.
        fileNames = resources.getStringArray(arrayResId);
        
    }

	@Override
	public int getCount() {
		return fileNames.length;
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed, and the position doubles as the item ID.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	       // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        String imagePath;
        ThumbnailHolder holder;
        View retval = null;
        
        // A negative position returns null.
        if (position >= 0) {
            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by the grid is null.
            if (convertView == null) 
            {
            	if (inflater != null) {
	                retval = inflater.inflate(R.layout.index_grid_entry, parent, false);
	                if (retval != null) {
		                holder = new ThumbnailHolder();
		                holder.thumbnail = (ImageView) retval.findViewById(R.id.thumbnail);
		                // Each thumbnail is a square of index.thumbnailSize on each side. The size
		                // is set only on inflation, and recycled views keep it.
		                holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(index.thumbnailSize, index.thumbnailSize));
		             
		                retval.setTag(holder);
	                } // retval NULL

            	} // inflater NULL
            	
                
            } else {
                retval = convertView;
            }
	       
	        if (retval != null) {
	            // Updating the holder with new values.
	            holder = (ThumbnailHolder) retval.getTag();
	            if( holder != null ) {
		            if (holder.thumbnail != null) {
		            	imagePath = "Gallery4055/gallery_108178_73506_4055/" + fileNames[position];
			            
			            ViewImageCallback callback = new ViewImageCallback(holder.thumbnail, imagePath);
			            // The view is tagged with its path before loading. A callback that
			            // finishes after the view was reused for another photo then finds a
			            // different tag and drops its bitmap.
			            holder.thumbnail.setTag(imagePath);
			            
			            BitmapDrawable thumbnail = imageCache.load(imagePath, callback);
	
			            // A non-null result came straight from the cache. Clearing the tag makes
			            // any later callback skip this view.
			            if (thumbnail != null) {
			            	holder.thumbnail.setImageDrawable(thumbnail);
			            	holder.thumbnail.setTag(null);
			            }
		            }
	            } // holder NULL
	        }
        }
        // Null if the layout could not be inflated.
        return retval;
	}

}
