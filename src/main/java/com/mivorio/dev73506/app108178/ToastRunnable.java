/*
 * Runnable that shows a short toast of the stored message, with the RssService as context; it must
 * run on a thread with a Looper, as Toast requires.
 */
package com.mivorio.dev73506.app108178;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    String message;
    final RssService service;

    public ToastRunnable(RssService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        // The service is the context.
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
    }
}
