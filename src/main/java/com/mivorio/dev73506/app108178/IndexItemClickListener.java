/*
 * Opens the Gallery4055 activity for the tapped position in the index grid.
 */
package com.mivorio.dev73506.app108178;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {

	final Gallery4055_Index index;
	
	IndexItemClickListener(Gallery4055_Index index) {
		this.index = index;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
        try {
            // Get a class reference for the gallery
            Class targetClass = Class.forName("com.mivorio.dev73506.app108178.Gallery4055");
            Intent intent = new Intent(index, targetClass);
            // CLEAR_TOP reuses an existing Gallery4055 in the task and finishes any activities
            // above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Passes the tapped grid position under the index_position extra.
            intent.putExtra("index_position", position);
            index.startActivity(intent);
            
        } catch (ClassNotFoundException e) {  }
		
	}

}
