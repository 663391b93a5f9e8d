package com.unionpay.uppay.io;

import java.io.EOFException;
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

	// Returns what is left of the limit if one is set, otherwise the underlying stream's estimate
	public final int available() throws IOException {
		return (this.limit==0) ? super.available() : this.limit - this.count;
	}

	public final int readInt() throws IOException {
		byte buf[] = new byte[4];
		// Short reads are repeated until all four bytes are in; an end of stream (or of the limit)
		// before that throws EOFException.
		for (int n = 0, r; n < 4; n += r) {
			if ((r = this.read(buf, n, 4 - n)) == -1) {
				throw new EOFException();
			}
		}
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
				if (n != -1) {
					this.count += n;
				}
			}
		}

		return n;
	}
}
