package okio;

/**
 * A {@link Source} that reads ahead in the buffer of a {@link BufferedSource} without consuming it.
 * Reading fails once the upstream source has been read from after this source started peeking.
 */
public final class PeekSource implements Source {
  public final BufferedSource upstream;
  public final Buffer buffer;
  public Segment expectedSegment;
  public int expectedPos;
  public boolean closed;
  public long position;

  public PeekSource(BufferedSource upstream) {
    this.upstream = upstream;
    this.buffer = upstream.getBuffer();
    this.expectedSegment = this.buffer.head;
    // -1 marks an empty buffer; read() records the head once request() has filled it.
    this.expectedPos = this.expectedSegment != null ? this.expectedSegment.pos : -1;
  }

  @Override
  public final long read(Buffer sink, long byteCount) {
    if (byteCount < 0L) {
      g_2.m(androidx.compose.runtime.tooling.a_2.i(byteCount, "byteCount < 0: "));
      return 0L;
    } else if (this.closed) {
      io.bidmachine.media3.extractor.ts.a_2.t("closed");
      return 0L;
    } else {
      // The upstream buffer must still start at the segment and offset seen when peeking began.
      if (this.expectedSegment != null) {
        Segment segment = this.buffer.head;
        if (this.expectedSegment != segment) {
          io.bidmachine.media3.extractor.ts.a_2.t("Peek source is invalid because upstream source was used");
          return 0L;
        }

        if (this.expectedPos != segment.pos) {
          io.bidmachine.media3.extractor.ts.a_2.t("Peek source is invalid because upstream source was used");
          return 0L;
        }
      }

      if (byteCount == 0L) {
        return 0L;
      }

      // Asks for one byte past what has already been peeked. false means upstream holds no more,
      // so the result is -1.
      long requiredByteCount = this.position + 1L;
      boolean successRequired = this.upstream.request(requiredByteCount);
      if (!successRequired) {
        return -1L;
      }

      // Records the head here when the buffer was empty at construction, so later reads can detect
      // upstream use.
      if (this.expectedSegment == null) {
        Segment segment = this.buffer.head;
        if (segment != null) {
          this.expectedSegment = segment;
          this.expectedPos = segment.pos;
        }
      }

      // After a successful request this is at least 1. With size 10, position 4 and byteCount 100,
      // 6 bytes are copied.
      long peekedByteCount = Math.min(byteCount, this.buffer.size - this.position);

      // Copies without consuming, so the upstream buffer and its head segment stay as they were.
      this.buffer.copyTo(sink, this.position, peekedByteCount);
      this.position += peekedByteCount;

      return peekedByteCount;
    }
  }

  @Override
  public final Timeout timeout() {
    return this.upstream.timeout();
  }

  @Override
  public final void close() {
    // Only marks this source closed; upstream is left open.
    this.closed = true;
  }
}
