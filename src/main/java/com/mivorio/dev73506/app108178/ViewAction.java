/*
 * Single callback that applies some operation to a given view.
 */
package com.mivorio.dev73506.app108178;

import android.view.View;

public interface ViewAction {
	void apply(View v);
}
