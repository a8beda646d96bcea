// Stand-in for the maker's AMR codec (com.nd.media.amr): decodes an AMR file through the platform's decoder
// (MediaExtractor, MediaCodec) into a 16-bit PCM WAV file. False when the file cannot be decoded.
package com.nd.media.amr;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Amr2WavDecoder {
    private Amr2WavDecoder() {
    }

    public static boolean convert(String amrPath, String wavPath) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(amrPath);
            if (extractor.getTrackCount() == 0) {
                return false;
            }
            MediaFormat format = extractor.getTrackFormat(0);
            extractor.selectTrack(0);
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        inputDone = size < 0;
                        codec.queueInputBuffer(in, 0, Math.max(size, 0), extractor.getSampleTime(),
                                inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        extractor.advance();
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    byte[] chunk = new byte[info.size];
                    buffer.get(chunk);
                    pcm.write(chunk);
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            try (FileOutputStream wav = new FileOutputStream(wavPath)) {
                wav.write(wavHeader(pcm.size(), sampleRate, channels));
                pcm.writeTo(wav);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    private static byte[] wavHeader(int dataLength, int sampleRate, int channels) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes()).putInt(dataLength);
        return header.array();
    }
}
