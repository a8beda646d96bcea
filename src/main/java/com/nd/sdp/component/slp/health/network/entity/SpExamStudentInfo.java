/*
 * Holds one student's exam entry, mapped by Gson, and derives a sort key and an index letter from
 * the student's name. setName turns the name into toneless pinyin and upper-cases it. It stores
 * the first letter as the index when that letter is A to Z, and "#" otherwise. compareTo orders
 * entries by the sort key, so names that do not start with a letter come after lettered ones. Gson
 * fills mName directly, which does not call setName, so in that case the key is not derived from
 * the name.
 */
package com.nd.sdp.component.slp.health.network.entity;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.slp.common.utils.Log;

import java.io.Serializable;

public class SpExamStudentInfo implements Comparable<SpExamStudentInfo>, Serializable {
    /**
     * Fixed serial version id that keeps serialized entries readable.
     */
    private static final long serialVersionUID = -3649319628908212279L;

    public static final String TAG = SpExamStudentInfo.class.getSimpleName();

    @SerializedName("user_id")
    private String mUid;
    @SerializedName("real_name")
    private String mName;
    /**
     * Sort key. The default "z" is lowercase, so an entry with no derived key sorts after all
     * upper-case keys.
     */
    private String mLetter = "z";
    /**
     * Index letter used for grouping. "#" marks names that do not start with A to Z.
     */
    private String mAlphabet = "#";
    @SerializedName("score")
    private float mScore;
    @SerializedName("base_group_report_id")
    private String base_group_report_id;
    @SerializedName("uts_standard")
    private String utsStandard;
    @SerializedName("healthy_exam_id")
    private String healthy_exam_id;
    @SerializedName("healthy_exam_name")
    private String healthy_exam_name;
    @SerializedName("healthy_exam_type_id")
    private String healthy_exam_type_id;
    @SerializedName("healthy_exam_type_name")
    private String healthy_exam_type_name;
@SerializedName("school_class_id")
    private String schoolClassId;
    @SerializedName("school_class_name")

    private String schoolClassName;
    @SerializedName("status")

    private String status;

    /**
     * The name goes through setName so the sort key and index letter are derived here. The class,
     * status and standard fields stay null.
     */
    public SpExamStudentInfo(String uid, String name, float score, String base_group_report_id,
                             String healthy_exam_id, String healthy_exam_name, String healthy_exam_type_id, String healthy_exam_type_name) {
        mUid = uid;
        setName(name);
        mScore = score;
        this.base_group_report_id = base_group_report_id;
        this.healthy_exam_id = healthy_exam_id;
        this.healthy_exam_name = healthy_exam_name;
        this.healthy_exam_type_id = healthy_exam_type_id;
        this.healthy_exam_type_name = healthy_exam_type_name;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(final String uid) {
        mUid = uid;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        // Null is stored as empty text, so getName does not return null after this call.
        mName = name == null ? "" : name;
        if (name == null) {
            mLetter = "";
        } else {
            try {
                // Joins the pinyin of each character with no separator and no tone marks; for
                // example, the Chinese name 张三 (Zhang San) gives "zhangsan".
                mLetter = PinyinHelper.convertToPinyinString(name.trim(), "", PinyinFormat.WITHOUT_TONE);
            } catch (Exception e) {
                // On failure, mLetter keeps its previous value, and the checks below run on that
                // value.
                Log.e(TAG, e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(mLetter)) {
            // Upper-casing comes before the range check so lowercase pinyin passes the A to Z
            // test; for example, "zhangsan" becomes "ZHANGSAN" with index "Z".
            mLetter = mLetter.toUpperCase();
            final char ch = mLetter.charAt(0);
            if (ch >= 'A' && ch <= 'Z') {
                mAlphabet = String.valueOf(mLetter.charAt(0));
            } else {
                // The lowercase "z" prefix sorts after every upper-case letter; for example,
                // "1ABC" becomes "z1ABC" and lands after all lettered keys.
                mLetter = TextUtils.concat("z", mLetter).toString();
                mAlphabet = "#";
            }
        } else {
            // Empty or null names get the same values as the field defaults.
            mLetter = "z";
            mAlphabet = "#";
        }
    }

    public String getLetter() {
        return mLetter;
    }

    /**
     * Sets the sort key directly and skips the derivation in setName, so it can fall out of step
     * with the name and index.
     */
    public void setLetter(final String letter) {
        mLetter = letter;
    }

    public String getAlphabet() {
        return mAlphabet;
    }

    public void setAlphabet(final String alphabet) {
        mAlphabet = alphabet;
    }

    /**
     * 取得分数。
     *
     * @return 分数
     */
    public float getScore() {
        return mScore;
    }

    /**
     * 设置分数。
     *
     * @param score 分数
     */
    public void setScore(final float score) {
        mScore = score;
    }

    public static String getTAG() {
        return TAG;
    }

    public String getUtsStandard() {
        return utsStandard;
    }

    public void setUtsStandard(String utsStandard) {
        this.utsStandard = utsStandard;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public void setSchoolClassId(String schoolClassId) {
        this.schoolClassId = schoolClassId;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public void setSchoolClassName(String schoolClassName) {
        this.schoolClassName = schoolClassName;
    }

    @Override
    public int compareTo(final SpExamStudentInfo info) {
        // A null key of its own or a null argument returns 0 here, so both count as equal.
        if (mLetter != null && info != null) {
            // Plain String comparison by char code, so case matters, and keys starting with
            // lowercase "z" follow every key that starts with an upper-case letter.
            return mLetter.compareTo(info.getLetter());
        } else {
            return 0;
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBase_group_report_id() {
        return base_group_report_id;
    }

    public void setBase_group_report_id(String base_group_report_id) {
        this.base_group_report_id = base_group_report_id;
    }

    public String getHealthy_exam_id() {
        return healthy_exam_id;
    }

    public void setHealthy_exam_id(String healthy_exam_id) {
        this.healthy_exam_id = healthy_exam_id;
    }

    public String getHealthy_exam_name() {
        return healthy_exam_name;
    }

    public void setHealthy_exam_name(String healthy_exam_name) {
        this.healthy_exam_name = healthy_exam_name;
    }

    public String getHealthy_exam_type_id() {
        return healthy_exam_type_id;
    }

    public void setHealthy_exam_type_id(String healthy_exam_type_id) {
        this.healthy_exam_type_id = healthy_exam_type_id;
    }

    public String getHealthy_exam_type_name() {
        return healthy_exam_type_name;
    }

    public void setHealthy_exam_type_name(String healthy_exam_type_name) {
        this.healthy_exam_type_name = healthy_exam_type_name;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
