package com.unionpay.uppay.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * With limit 0 the stream passes everything through unchanged; otherwise single and ranged reads
 * stop after limit bytes since the last resetCount.
 */
public final class LimitedInputStream extends FilterInputStream {
	private int limit;
	private int count;

	public LimitedInputStream(InputStream is) {
		super(is);
	}

	// Resets the counter for the number of bytes read
	public final void resetCount() {
		this.count = 0;
	}

	// Sets the length of the stream to read.
	public final void setLimit(int len) {
		this.limit = len;
	}

	// Returns the limit if one is set, otherwise the underlying stream's estimate
	public final int available() throws IOException {
		// The limit is returned as-is, not the bytes that remain within it.
		return (this.limit==0) ? super.available() : this.limit;
	}

	public final int readInt() throws IOException {
		byte buf[] = new byte[4];
		// The result of this read is ignored, so a short read leaves zero bytes in the value.
		this.read(buf);
		// Big-endian: the bytes 00 00 01 02 give 258.
		return (buf[0] & 0xff) << 24 | ((buf[1] & 0xff) << 16)
				| ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
	}

	public final int read() throws IOException {
		int n = -1;
		if (this.limit == 0) {
			n = super.read();
		} else {
			if (this.count < this.limit) {
				n = super.read();
				if (n != -1) {
					this.count += 1;
				}
			}
		}
		return n;
	}

	public final int read(byte[] buf) throws IOException {
		// This forwards to read(buf, 0, buf.length) and so honours the limit.
		return super.read(buf);
	}

	public final int read(byte[] buf, int offset, int len) throws IOException {
		int n = -1;
		if (this.limit == 0) {
			n = super.read(buf, offset, len);
		} else {
			if (this.count >= this.limit) {
			} else {
				int maxLen = this.limit - this.count;
				// The request is cut to what is left, e.g. limit 10 with count 7 reads at most 3
				// bytes.
				n = super.read(buf, offset, (maxLen <= len) ? maxLen : len);
				this.count += n;
			}
		}

		return n;
	}
}
