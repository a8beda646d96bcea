// Stand-in helper of the speech engines' stand-ins: the 44-byte header of a 16 kHz mono 16-bit PCM WAV file.
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WavFile {
    public static final int HEADER_SIZE = 44;

    private WavFile() {
    }

    public static byte[] header(int dataLength) {
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(Microphone.SAMPLE_RATE)
                .putInt(Microphone.SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataLength);
        return header.array();
    }
}
