package com.nd.audio.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.audio.safety.EmptyActivity;
import com.nd.audio.transform.activity.AudioToTextActivity;
import com.nd.audio.transform.common.MD5Utils;
import com.nd.audio.transform.db.AudioSdkDBUtils;
import com.nd.audio.transform.sdkimpl.R;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The audio-to-text page, opened from its cmp:// address. */
@RunWith(RobolectricTestRunner.class)
public class AudioToTextTest {
    /**
     * The encoded path is appended after "path=". With nothing appended, no page starts.
     */
    private static final String PAGE = "cmp://com.nd.sdp.component.voicetransform/Audio2Text?path=";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * Writes 3000 bytes where byte i is i times the seed, truncated to a byte. With seed 7, for
     * example, byte 40 is 280, stored as 24. Each test passes its own seed, so each file's bytes
     * and MD5 key differ.
     */
    private static File recording(String name, int seed) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] audio = new byte[3000];
            for (int i = 0; i < audio.length; i++) {
                audio[i] = (byte) (i * seed);
            }
            out.write(audio);
        }
        return file;
    }

    private static Intent open(File file) {
        Application application = RuntimeEnvironment.getApplication();
        // Granted every time, because without read permission the address opens EmptyActivity
        // instead of the page.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppFactory.instance().goPage(application, PAGE + Uri.encode(file.getAbsolutePath()));
        return shadowOf(application).getNextStartedActivity();
    }

    private static AudioToTextActivity show(Intent intent) {
        assertEquals(AudioToTextActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AudioToTextActivity.class, intent).setup().get();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds. The final idle and assert turn a timeout
        // into a failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsWhatTheRecognizerHeard() throws Exception {
        File file = recording("hello.wav", 7);
        String md5 = MD5Utils.getFileMd5(file.getPath());
        // The recognizer's answer, stored under the file's MD5. The shown text uses the first word
        // of each segment, so " word" is not shown.
        server.put("/iflytek/iat/" + md5, "{\"ws\":[{\"cw\":[{\"w\":\"Hello\"}]},{\"cw\":[{\"w\":\" world\"},{\"w\":\" word\"}]}]}");
        AudioToTextActivity activity = show(open(file));
        TextView content = activity.findViewById(R.id.tv_audio_translate_content);
        waitUntil(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("Hello world", content.getText().toString());
        // The request asked for the en_us language.
        assertTrue(server.received().toString().contains("/iflytek/iat/" + md5 + "?language=en_us"));
        // The result is saved on another thread, possibly after the text shows, so this waits for
        // it.
        waitUntil(() -> AudioSdkDBUtils.findResult(activity, md5) != null);
        assertEquals("Hello world", AudioSdkDBUtils.findResult(activity, md5).getResult());
        // The user's own recording is read, not deleted.
        assertTrue(file.exists());
    }

    @Test
    public void aCachedTextIsShownWithoutTheRecognizer() throws Exception {
        File file = recording("cached.amr", 11);
        String md5 = MD5Utils.getFileMd5(file.getPath());
        // A result saved beforehand under the same key. The request count taken next shows that no
        // new request is made.
        AudioSdkDBUtils.saveResult(RuntimeEnvironment.getApplication(), md5, "Seen before", "en_us");
        int requests = server.received().size();
        AudioToTextActivity activity = show(open(file));
        TextView content = activity.findViewById(R.id.tv_audio_translate_content);
        waitUntil(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("Seen before", content.getText().toString());
        assertEquals(requests, server.received().size());
    }

    @Test
    public void nothingRecognisedShowsTheNoDataMessage() throws Exception {
        // Nothing is put on the server for this file's key.
        AudioToTextActivity activity = show(open(recording("silence.wav", 3)));
        TextView failed = activity.findViewById(R.id.tv_audio_convert_failed);
        waitUntil(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.audio_sdk_audio_no_data_failed), failed.getText().toString());
        // Tapping the message finishes the page.
        failed.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPathOrNoPermissionOpensNoPage() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, PAGE);
        assertNull(shadowOf(application).getNextStartedActivity());
        // With read permission denied, the same address opens EmptyActivity.
        shadowOf(application).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppFactory.instance().goPage(application, PAGE + Uri.encode(recording("denied.wav", 5).getAbsolutePath()));
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // EmptyActivity finishes during its own set-up.
        assertTrue(Robolectric.buildActivity(EmptyActivity.class, intent).setup().get().isFinishing());
    }
}
