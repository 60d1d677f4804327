package com.mivorio.dev73506.app108178;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    String message;
    final RssService service;

    public ToastRunnable(RssService service2, String message2) {
        this.service = service2;
        this.message = message2;
    }

    @Override
    public final void run() {
        // 0 is Toast.LENGTH_SHORT; the service is the context.
        Toast.makeText(this.service, this.message, 0).show();
    }
}
