/*
 * Stand-in for the action bar library's home action (see ActionBar): holds the intent that a tap
 * on the bar's home button starts.
 */
package com.markupartist.android.widget;

import android.content.Intent;

public class e {
    Intent intent;

    public void a(Intent intent) {
        this.intent = intent;
    }
}
