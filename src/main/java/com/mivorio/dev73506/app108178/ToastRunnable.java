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
        // 0 is Toast.LENGTH_SHORT; the service is the context.
        Toast.makeText(this.service, this.message, 0).show();
    }
}
