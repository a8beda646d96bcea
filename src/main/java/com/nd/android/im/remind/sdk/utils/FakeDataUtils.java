/*
 * Builds a new list of sample alarm contents on each call, with hard-coded identifiers, sizes and
 * hashes covering the text, image, file, audio and video kinds. Since every call creates fresh
 * objects, callers can change the result without affecting later calls.
 */
package com.nd.android.im.remind.sdk.utils;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentAudio;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentFile;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentVideo;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.enumConst.RemindContentMime;

import java.util.ArrayList;
import java.util.List;

public class FakeDataUtils {

    public static List<BaseAlarmContent> genFakeContent() {
        List<BaseAlarmContent> baseAlarmContentList = new ArrayList<>();
        AlarmContentText alarmContentText1 = new AlarmContentText();
        // The text item takes its MIME from RemindContentMime, while the image and file items
        // below use literal strings ("image/jpg", "file/jpg") that differ from the enum's values.
        alarmContentText1.setMime(RemindContentMime.TEXT.getValue());
        alarmContentText1.setContent("文本内容[sys:10001]");
        baseAlarmContentList.add(alarmContentText1);


        // Each image sets a source dentry id, pixel width and height, an alt name and an MD5
        // field; the alt name is the same hex string as the MD5 field plus ".jpg".
        AlarmContentImage alarmContentImage = new AlarmContentImage();
        alarmContentImage.setMime("image/jpg");
        alarmContentImage.setSrcDentryID("9cc7acd6-1d9f-418c-8654-21769720b086");
        alarmContentImage.setWidth(1024);
        alarmContentImage.setHeight(875);
        alarmContentImage.setAlt("8eecd1c011e80883d49323792764085.jpg");
        alarmContentImage.setMD5("8eecd1c011e80883d49323792764085");
        baseAlarmContentList.add(alarmContentImage);

        AlarmContentImage alarmContentImage1 = new AlarmContentImage();
        alarmContentImage1.setMime("image/jpg");
        alarmContentImage1.setSrcDentryID("2b32da40-262d-4237-88af-391afa2b4ba6");
        alarmContentImage1.setWidth(3024);
        alarmContentImage1.setHeight(4032);
        alarmContentImage1.setAlt("cd8a87ada585612425a8cf0d48c520cc.jpg");
        alarmContentImage1.setMD5("cd8a87ada585612425a8cf0d48c520cc");
        baseAlarmContentList.add(alarmContentImage1);

        // The file item has a name and a file size instead of dimensions.
        AlarmContentFile alarmContentFile = new AlarmContentFile();
        alarmContentFile.setMime("file/jpg");
        alarmContentFile.setSrcDentryID("3feb8716-db3a-4df2-ad24-419bf65be1ac");
        alarmContentFile.setName("1440464200196(1).jpg");
        alarmContentFile.setMD5("713c0426c2d2badc7f1b8e6a9f2b8f44");
        alarmContentFile.setFileSize(57164L);
        baseAlarmContentList.add(alarmContentFile);

        // Audio takes its MIME from the enum and has a duration and file size but no dimensions.
        AlarmContentAudio alarmContentAudio = new AlarmContentAudio();
        alarmContentAudio.setMime(RemindContentMime.AUDIO.getValue());
        alarmContentAudio.setSrcDentryID("1c25ca9c-a254-4874-a66d-6588a4dc0d78");
        alarmContentAudio.setDuration(5000);
        alarmContentAudio.setMD5("0e1ca37f9db17eddbc7db6a08e0fca64");
        alarmContentAudio.setFileSize(9254L);
        baseAlarmContentList.add(alarmContentAudio);

        // The video is added only after its preview image is attached, so the list holds six items
        // in the order text, image, image, file, audio, video.
        AlarmContentVideo alarmContentVideo = new AlarmContentVideo();
        alarmContentVideo.setMime(RemindContentMime.VIDEO.getValue());
        alarmContentVideo.setSrcDentryID("758a4926-ce31-4e04-8a07-19bc6b95e11f");
        alarmContentVideo.setDuration(6558);
        alarmContentVideo.setMD5("c7dfa02d09928bbdc15e56eee159259e");
        alarmContentVideo.setFileSize(608243L);
        alarmContentVideo.setWidth(360);
        alarmContentVideo.setHeight(270);

        // This image is not added to the list itself; it reaches callers only as the video's
        // preview, with the same 360 by 270 size as the video.
        AlarmContentImage alarmContentImage3 = new AlarmContentImage();
        alarmContentImage3.setMime("image/jpg");
        alarmContentImage3.setHeight(270);
        alarmContentImage3.setWidth(360);
        alarmContentImage3.setAlt("bda96649dee57274d17eb424c3205012.jpg");
        alarmContentImage3.setMD5("bda96649dee57274d17eb424c3205012");
        alarmContentImage3.setSrcDentryID("c1d8d2dc-d1e9-4db4-ac98-f9940b000783");
        alarmContentVideo.setPreview(alarmContentImage3);
        baseAlarmContentList.add(alarmContentVideo);

        return baseAlarmContentList;

    }
}
