/*
 * Writes one download segment's bytes into the shared temp file at that segment's own offset,
 * advancing the segment's offset as it goes. The constructor opens and positions the output, then
 * builds a BufferedChunkWriter around the given FileSink and this writer, which getDelegate
 * exposes.
 */
package com.ss.android.socialbase.downloader.writer;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.RandomAccessOutput;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.io.IOException;

public class SegmentFileWriter implements ChunkWriter {

    public final SegmentInfo segment;
    public final RandomAccessOutput output;

    public final ChunkWriter delegate;

    public SegmentFileWriter(DownloadInfo info, FileSink fileWriter, SegmentInfo segment) throws BaseException {
        this.segment = segment;
        output = openOutput(info, segment);
        // The output is assigned before this writer is handed to the delegate.
        delegate = new BufferedChunkWriter(fileWriter, this);
    }

    private RandomAccessOutput openOutput(DownloadInfo info, SegmentInfo segment) throws BaseException {
        // The flush buffer size comes from the per-download setting, defaulting to -1 when it is
        // absent.
        RandomAccessOutput writer = DownloadUtils.createOutput(info, info.getTempPath(), info.getTempName(),
                DownloadSetting.obtain(info.getId()).optInt("flush_buffer_size_byte", -1));
        try {
            // Position the output at the segment's current offset.
            writer.seek(segment.getCurrentOffset());
        } catch (IOException e) {
            // Seek failures surface as download error 1054 rather than a raw IOException; the
            // output is released first, as nothing else holds it.
            DownloadUtils.closeQuietly(writer);
            throw new BaseException(1054, e);
        }
        return writer;
    }

    public ChunkWriter getDelegate() {
        return delegate;
    }

    public void flush() throws IOException {
        output.flushBuffer();
    }

    @Override
    public void write(WriteBuffer buffer) throws IOException {
        output.write(buffer.data, 0, buffer.size);
        // The offset advances only after the write returns, so a failed write leaves it unchanged;
        // a 4096-byte buffer written at offset 0 moves it to 4096.
        segment.increaseCurrentOffset((long) buffer.size);
    }

    public void close() throws IOException {
        // Close only syncs the output; releasing it is left to closeQuietly.
        output.sync();
    }

    public void closeQuietly() {
        DownloadUtils.closeQuietly(output);
    }

    public SegmentInfo getSegment() {
        return segment;
    }
}
