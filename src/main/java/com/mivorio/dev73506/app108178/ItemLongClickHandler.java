/*
 * Passes a long press on a list item to Youtube12667 by its position.
 */
package com.mivorio.dev73506.app108178;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
	
	final Youtube12667 host;
	
	ItemLongClickHandler(Youtube12667 host) {
		this.host = host;
	}

	public final boolean onItemLongClick(final AdapterView parent, final View view, final int position, final long id) {
		this.host.handleItemLongClick(position);
		// Returning true marks the long click as consumed.
		return true;
	}
}
