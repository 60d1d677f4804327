/*
 * Input stream filter whose skip keeps going past zero-byte skips, wrapped around the thumbnail
 * streams that RssEntry decodes.
 */
package com.mivorio.dev73506.app108178;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    // Keeps skipping until n bytes are skipped or the stream ends.
    @Override
    public final long skip(long n) throws IOException {
        long totalBytesSkipped = 0;
        while (totalBytesSkipped < n) {
            long bytes = this.in.skip(n - totalBytesSkipped);
            // A zero skip is ambiguous, so one byte is read: -1 ends the loop, otherwise that byte
            // counts. With n=10, skips of 4 and then 0 plus a read byte give 5 so far.
            if (bytes == 0) {
                if (read() < 0) {
                    break;
                } else {
                    bytes = 1;
                }
            }
            totalBytesSkipped += bytes;
        }
        // Below n only at end of stream; zero or negative n returns 0.
        return totalBytesSkipped;
    }
}
