// Stand-in for the scoring of the speech evaluation engines, which cannot be had: it hears no words. It measures
// the 16-bit PCM audio fed to it: the sound intensity of each chunk (dB), and, as the score, the share of
// 20 ms frames loud enough to be speech, on the requested rank (100 or 4).
package standin;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechScorer {
    private static final int FRAME_BYTES = Microphone.SAMPLE_RATE / 50 * 2;
    private static final double SPEECH_DB = 40;

    private final JSONObject request;
    private long bytes;
    private int frames;
    private int voiced;

    /** request: the engine's request ({"coreType", "refText", "rank"}). */
    public SpeechScorer(JSONObject request) {
        this.request = request == null ? new JSONObject() : request;
    }

    /** Takes a chunk and returns its sound intensity. */
    public double feed(byte[] data, int length) {
        for (int off = 0; off + FRAME_BYTES <= length; off += FRAME_BYTES) {
            frames++;
            if (intensity(data, off, FRAME_BYTES) >= SPEECH_DB) {
                voiced++;
            }
        }
        bytes += length;
        return intensity(data, 0, length);
    }

    public boolean heardNothing() {
        return bytes == 0;
    }

    /** The result: the request, and the score with the audio's length in ms. */
    public JSONObject result(String tokenId) throws JSONException {
        int rank = request.optInt("rank", 100);
        JSONObject result = new JSONObject();
        result.put("overall", frames == 0 ? 0 : Math.round((float) rank * voiced / frames));
        result.put("rank", rank);
        result.put("duration", bytes * 1000 / (Microphone.SAMPLE_RATE * 2));
        JSONObject answer = new JSONObject();
        answer.put("tokenId", tokenId);
        answer.put("refText", request.optString("refText"));
        answer.put("params", new JSONObject().put("request", request));
        answer.put("result", result);
        return answer;
    }

    public static double intensity(byte[] data, int offset, int length) {
        int samples = length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int at = offset + i * 2;
            short sample = (short) ((data[at] & 0xff) | (data[at + 1] << 8));
            sum += (double) sample * sample;
        }
        return 20 * Math.log10(Math.sqrt(sum / samples) + 1);
    }
}
