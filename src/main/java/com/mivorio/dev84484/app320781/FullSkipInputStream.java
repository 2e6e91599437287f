/*
 * Wraps a stream so that skip keeps going until the requested count is reached or the stream ends.
 */
package com.mivorio.dev84484.app320781;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullSkipInputStream extends FilterInputStream
{

    public FullSkipInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long skipped = 0;
        while (skipped < byteCount)
        {
            // When the wrapped skip makes no progress, reading one byte tells end of stream apart
            // from a stalled skip. The result falls short only at end of stream, and a count of
            // zero or less returns 0.
            long skippedNow = in.skip(byteCount - skipped);
            if (skippedNow == 0)
            {
                if (read() < 0)
                    return skipped;
                skippedNow = 1;
            }
            skipped += skippedNow;
        }
        return skipped;
    }
}
