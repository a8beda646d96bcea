/*
 * Holds a student's uid, name, score and score text, and derives a sort key and an index letter
 * from the name for a list ordered by pinyin. setName converts the name to toneless pinyin,
 * uppercases it and, if the first character is A–Z, uses it as the index letter. Otherwise the key
 * is prefixed with lowercase "z" and grouped under "#". Since 'z' orders after 'A'–'Z' in
 * String.compareTo, those names sort after every lettered name.
 */
package com.nd.slp.exam.teacher.entity;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nd.sdp.slp.common.utils.Log;

import java.io.Serializable;

/**
 * 考试学生信息(按姓名拼音排序)
 */
public class ExamStudentInfo implements Comparable<ExamStudentInfo>, Serializable {

    private static final long serialVersionUID = -3649319628908212279L;
    public static final String TAG = ExamStudentInfo.class.getSimpleName();
    private long mUid = 0;
    private String mName;
    /**
     * Defaults put a student whose name was never set at the end, under "#".
     */
    private String mLetter = "z";
    private String mAlphabet = "#";
    private float mScore;
    private String mScoreText;

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        // A null name stores "" and clears mLetter, so the student is grouped under "#" and
        // sorts last.
        mName = name == null ? "" : name;
        mLetter = "";
        if (name != null) {
            try {
                // If the conversion throws, the error is logged and mLetter stays empty.
                mLetter = PinyinHelper.convertToPinyinString(name.trim(), "", PinyinFormat.WITHOUT_TONE);//将汉字转换为拼音
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        // A blank name such as "  " trims to empty, so it too takes the else branch below and
        // becomes "z" under "#".
        if (!TextUtils.isEmpty(mLetter)) {
            mLetter = mLetter.toUpperCase();
            char c = mLetter.charAt(0);
            if (c >= 'A' && c <= 'Z') {
                mAlphabet = String.valueOf(mLetter.charAt(0));
            } else {
                // Example: "007" stays "007", its first char '0' is not a letter, so the key
                // becomes "z007" and the alphabet "#".
                mLetter = TextUtils.concat("z", mLetter).toString();//用Z字母来代替中文与数字的拼音
                mAlphabet = "#";
            }
        } else {
            mLetter = "z";
            mAlphabet = "#";
        }
    }

    public String getLetter() {
        return mLetter;
    }

    /**
     * Setting the letter or alphabet directly bypasses setName's derivation, so the two can fall
     * out of step with the name.
     */
    public void setLetter(String letter) {
        mLetter = letter;
    }

    public String getAlphabet() {
        return mAlphabet;
    }

    public void setAlphabet(String alphabet) {
        mAlphabet = alphabet;
    }

    public float getScore() {
        return mScore;
    }

    public void setScore(float score) {
        mScore = score;
    }

    public String getScoreText() {
        return mScoreText;
    }

    public void setScoreText(String scoreText) {
        mScoreText = scoreText;
    }

    @Override
    public int compareTo(ExamStudentInfo another) {
        // The comparison is case-sensitive and lexicographic on the derived keys, e.g. "LILEI" <
        // "ZHANGSAN" < "z007". It returns 0 when this key or the other object is null.
        if (mLetter != null && another != null) {
            return mLetter.compareTo(another.getLetter());
        }

        return 0;
    }

}
