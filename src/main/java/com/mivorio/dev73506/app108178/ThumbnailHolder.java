/*
 * Holds one grid entry's thumbnail ImageView, null until assigned.
 */
package com.mivorio.dev73506.app108178;

import android.widget.ImageView;

final class ThumbnailHolder {
    ImageView thumbnail = null;
}
