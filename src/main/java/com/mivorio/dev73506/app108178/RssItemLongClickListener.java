/*
 * Forwards a long press on a list row to Rss16155.onItemLongClicked with the row position;
 * returning true consumes it, so no ordinary click follows.
 */
package com.mivorio.dev73506.app108178;

import android.view.View;
import android.widget.AdapterView;

final class RssItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Rss16155 rss;

    RssItemLongClickListener(Rss16155 rss) {
        this.rss = rss;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        rss.onItemLongClicked(position);
        return true;
    }
}
