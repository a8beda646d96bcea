/*
 * Saves each offline exam answer as a JSON file in the app's internal files directory and reads it
 * back. An examId/examSessionId pair maps to a random UUID prefix stored in SharedPreferences, and
 * each answer file is named prefix + "_SLP_" + questionId. putExamKey creates that prefix and
 * getExamKey only reads it, so the read, delete and restore methods find nothing for an exam until
 * an answer has been written. Reading renames the file to its ".lock" form; deleteLockedAnswerFile
 * or restoreLockedAnswerFile then resolves that locked copy. The shared monitor serialises key
 * creation, writes, renames and deletes across threads.
 */
package com.nd.slp.student.exam.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 针对测试在离线状态下作答题目单例管理类
 */
public class ExamOfflineAnswerManager {
    private final static String TAG = ExamOfflineAnswerManager.class.getSimpleName();
    /**
     * Joins examId and examSessionId into the preference key, and joins the prefix and question ID
     * in file names; e.g. "e1" and "s1" give the key "e1_SLP_s1".
     */
    public final static String KEY_SPLIT_TAG = "_SLP_";
    /**
     * Marks an answer file that getCombinePostAnswerBean has claimed; the plain name stays free so
     * new answers can be written to it meanwhile.
     */
    public final static String ANSWER_FILE_LOCK_SUFFIX = ".lock";
    private final static String OFFLINE_HOME_FILE = "slp_exam_offline_home";        //存储测试的上下文暂存信息

    /**
     * Holds the mapping from the home key built by getHomeKey to the UUID file prefix.
     */
    private final SharedPreferences spHome;
    /**
     * All answer files, plain and locked, sit directly in this one directory.
     */
    private final File filesDir;
    private volatile static ExamOfflineAnswerManager mInstance = null;
    /**
     * Zero-length array used only as a monitor; each notify is called while holding it, as Java
     * requires.
     */
    private final byte[] lock = new byte[0];

    private ExamOfflineAnswerManager(Context context) {
        // Private preferences file, opened once; the instance keeps this handle for its lifetime.
        spHome = context.getSharedPreferences(OFFLINE_HOME_FILE, Context.MODE_PRIVATE);
        filesDir = context.getFilesDir();
    }

    /**
     * The argument is ignored; the application context from AppFactory is used instead.
     */
    @Deprecated
    public static ExamOfflineAnswerManager getInstance(Context context) {
        return getInstance();
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static ExamOfflineAnswerManager getInstance() {
        if(null == mInstance){
            synchronized (ExamOfflineAnswerManager.class){
                if(null == mInstance){
                    mInstance = new ExamOfflineAnswerManager(AppFactory.instance().getIApfApplication().getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * 将试题做答数据以json字符串的方式保存到文本
     * @param combineBean   离线测试试题提交发送给服务器的bean载体
     * @return
     */
    public boolean writeAnswerFile(CombinePostAnswerBean combineBean){
        // The whole write runs under the monitor so it cannot interleave with the rename, delete
        // and restore steps on the same names.
        synchronized (lock){
            boolean result = false;

            BufferedOutputStream bos = null;
            String filePath = "";
            try {

                // Creates the exam's prefix on first write; putExamKey locks the same monitor
                // again, which Java allows because the lock is reentrant.
                String examKey = putExamKey(combineBean.getExamId(), combineBean.getExamSessionId());
                String fileName = getQuestionFileName(examKey, combineBean.getAnswerBean().getId());   //根据试题ID生成文件名
                filePath = filesDir.getPath() + File.separator + fileName;
                File answerFile = new File(filePath);
                // append=false truncates, so writing the same question again replaces the earlier
                // answer. An existing ".lock" copy is left alone, so both versions can exist
                // afterwards.
                bos = new BufferedOutputStream(new FileOutputStream(answerFile, false));

                //将作答数据存储为json字符串
                Gson gson = new Gson();
                String json = gson.toJson(combineBean);
                // UTF-8 here matches the charset the reader uses.
                bos.write(json.getBytes("UTF-8"));
                bos.flush();
                // Set only after a successful flush; a failure in close afterwards is reported but
                // does not reset the result.
                result = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                String content = "writeAnswerFile(CombinePostAnswerBean combineBean)出现【FileNotFoundException】异常，" + filePath + "无法正常将作答数据写入到本地设备的文件中";
                ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED", content, e);
            } catch (IOException e) {
                e.printStackTrace();
                String content = "writeAnswerFile(CombinePostAnswerBean combineBean)出现【IOException】异常，" + filePath + "无法正常将作答数据写入到本地设备的文件中";
                ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED", content, e);
            } finally {
                //关闭数据流
                if(null != bos){
                    try {
                        bos.close();
                    } catch (IOException e) {
                        String content = "writeAnswerFile(CombinePostAnswerBean combineBean)出现【IOException】异常，" + filePath + "无法正常关闭文件输出流";
                        ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED", content, e);
                        e.printStackTrace();
                    }
                }
            }

            lock.notify();
            return result;
        }
    }

    /**
     * 从本地获取离线考试作答数据
     * @param bean  离线作答测试的标识ID
     * @return
     */
    public CombinePostAnswerBean getCombinePostAnswerBean(ExamOfflineAnswerIntentBean bean) {
        // Null when nothing was ever written for this exam; lockFile then stays null and the
        // method returns null.
        String examKey = getExamKey(bean.getExamId(), bean.getExamSessionId());

        File lockFile = null;
        synchronized (lock){
            if(!TextUtils.isEmpty(examKey)){
                // Despite its name, this is the plain file name without the suffix.
                String lockFileName = getQuestionFileName(examKey, bean.getQuestionId());
                File answerFile = new File(filesDir.getPath() + File.separator + lockFileName);
                lockFile = new File(filesDir + File.separator + lockFileName + ANSWER_FILE_LOCK_SUFFIX);

                //两个版本同时存在时，删除带锁后缀的版本
                if(answerFile.exists() && lockFile.exists()){
                    Log.d(TAG,"作答文件[" + lockFileName + "]同时存在【不带锁后缀】与【带锁后缀】版本，优先删除【带锁后缀】版本");
                    boolean deleteResult = lockFile.delete();
                    if(deleteResult){
                        Log.d(TAG, "删除[" + lockFileName + ANSWER_FILE_LOCK_SUFFIX + "]文件成功！");
                    }else{
                        String content = "getCombinePostAnswerBean(ExamOfflineAnswerIntentBean keyBean)方法出现异常，删除[" + lockFileName + ANSWER_FILE_LOCK_SUFFIX + "]文件失败！";
                        ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_RESTORE_FAILED", content);
                    }
                }
                // If the delete above failed, the old locked copy still exists and is what gets
                // read; the plain file is left untouched.
                if(!lockFile.exists()){
                    if(answerFile.exists()){      //为作答文件加上锁后缀
                        // If the rename fails, lockFile still points at a path that does not
                        // exist, so the read below is skipped and null is returned.
                        boolean renameResult = answerFile.renameTo(new File(answerFile.getPath() + ANSWER_FILE_LOCK_SUFFIX));
                        if(renameResult) {
                            lockFile = new File(filesDir + File.separator + lockFileName + ANSWER_FILE_LOCK_SUFFIX);
                        }else {
                            String content = "getCombinePostAnswerBean(ExamOfflineAnswerIntentBean keyBean)方法出现异常，作答文件[" + lockFileName + "]加锁后缀失败！";
                            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_RESTORE_FAILED", content);
                        }
                    }
                }
            }
            lock.notify();
        }

        //从内部文件中加载作答记录
        if(null != lockFile && lockFile.exists()){
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(lockFile), "UTF-8"));
                String line;
                StringBuilder json = new StringBuilder();
                // readLine drops line breaks, which does not change the JSON because Gson's
                // default output is a single line.
                while ((line = reader.readLine()) != null){
                    json.append(line);
                }
                Gson gson = new Gson();
                // Gson returns null for empty input; that case is reported but still returned to
                // the caller.
                CombinePostAnswerBean combineBean = gson.fromJson(json.toString(), CombinePostAnswerBean.class);
                if(null == combineBean){
                    Log.d(TAG, "从文件中加载作答记录为空：json=" + json.toString());
                    String content = "getCombinePostAnswerBean(ExamOfflineAnswerIntentBean keyBean)方法出现异常，保存本地的作答文件在恢复作答数据过程中出错，将影响数据上传，从文件中加载作答记录为空：json=" + json.toString();
                    ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_RESTORE_FAILED", content);
                } else {
                    Log.d(TAG, "从文件中加载作答记录：examId=" + combineBean.getExamId() + ", examSessionId=" + combineBean.getExamSessionId());
                }
                // The ".lock" file is kept after a successful read; the caller must delete or
                // restore it.
                return combineBean;
            } catch (IOException e) {
                String content = "getCombinePostAnswerBean(ExamOfflineAnswerIntentBean keyBean)方法出现异常，保存本地的作答文件在恢复作答数据过程中出错，将影响数据上传，keyBean=" + (bean == null ? "null" : bean.toString());
                ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_RESTORE_FAILED", content, e);
            } catch (JsonSyntaxException e) {
                String content = "getCombinePostAnswerBean(ExamOfflineAnswerIntentBean keyBean)方法出现异常，保存本地的作答文件在恢复作答数据过程中出错，将影响数据上传，keyBean=" + (bean == null ? "null" : bean.toString());
                ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_RESTORE_FAILED", content, e);
            } finally {
                //关闭数据流
                if(null != reader){
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据测试和试卷ID，删除本地锁定文件
     * @param bean  离线测试标识bean
     * @return      是否删除成功
     */
    public boolean deleteLockedAnswerFile(ExamOfflineAnswerIntentBean bean) {
        // A null bean is reported at error level and treated as "nothing deleted".
        if(null == bean){
            String content = "deleteLockedAnswerFile(ExamOfflineAnswerIntentBean keyBean)方法没有正确执行，keyBean=null";
            ExceptionReportCenter.uploadError(TAG, "ExamAnswer/QUESTION_ANSWER_FILE_DELETE_FAILED", content);
            return false;
        }
        Log.d(TAG, "deleteLockedAnswerFile：" + bean);
        String examKey = getExamKey(bean.getExamId(), bean.getExamSessionId());
        synchronized (lock){
            // The suffix is appended to the question ID before joining, giving the same name
            // getCombinePostAnswerBean locked. With no stored key the name starts with "null" and
            // matches no written file, so the result is false.
            File lockFile = new File(filesDir + File.separator + getQuestionFileName(examKey, bean.getQuestionId() + ANSWER_FILE_LOCK_SUFFIX));
            boolean result = false;
            if(lockFile.exists()){
                // Stays false when no locked file exists.
                result = lockFile.delete();
            }
            lock.notify();
            return result;
        }
    }

    /**
     * 恢复试题作答文件
     * @param bean
     * @return
     */
    public boolean restoreLockedAnswerFile(ExamOfflineAnswerIntentBean bean) {
        if(null == bean){
            String content = "restoreLockedAnswerFile(ExamOfflineAnswerIntentBean keyBean)方法没有正确执行，keyBean=null";
            ExceptionReportCenter.uploadError(TAG, "ExamAnswer/QUESTION_ANSWER_FILE_RESTORE_FAILED", content);
            return false;
        }
        Log.d(TAG, "restoreLockedAnswerFile：" + bean);
        String examKey = getExamKey(bean.getExamId(), bean.getExamSessionId());
        boolean result = false;

        // With no stored key nothing is restored and false is returned.
        if(!TextUtils.isEmpty(examKey)){
            synchronized (lock){
                File answerFile = new File(filesDir.getPath() + File.separator + getQuestionFileName(examKey, bean.getQuestionId()));
                File lockFile = new File(filesDir + File.separator + getQuestionFileName(examKey, bean.getQuestionId() + ANSWER_FILE_LOCK_SUFFIX));
                // No locked copy means nothing to restore; result stays false.
                if(lockFile.exists()){
                    // E.g. "k_SLP_q1.lock" is renamed back to "k_SLP_q1", so the answer is found
                    // again by a later read.
                    if(!answerFile.exists()){   //只有带锁后缀的文件时，去掉锁后缀
                        result = lockFile.renameTo(answerFile);
                        if(!result){
                            String content = "无法将带锁后缀的作答文件[" + lockFile.getName() + "]重命名为不带锁后缀，也不能进行删除，否则作答数据将丢失";
                            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_FILE_RESTORE_FAILED", content);
                        }
                    }else {
                        // A newer plain file supersedes the locked copy; result stays false even
                        // when this delete succeeds.
                        boolean deleteResult = lockFile.delete();
                        if(deleteResult){
                            Log.d(TAG, "有新的作答数据文件产生，成功将带锁后缀的文件删除");
                        }else {
                            Log.e(TAG, "有新的作答数据文件产生，但无法将带锁后缀的文件删除");
                            String content = "有新的作答数据文件产生，但无法将带锁后缀的文件[" + lockFile.getName() + "]删除";
                            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_FILE_DELETE_FAILED", content);
                        }
                    }
                }
                lock.notify();
            }
        }

        return result;
    }

    /**
     * 获取离线作答的文件名，带锁后缀的排在前面
     *
     * @param examId        测试ID
     * @param examSessionId 答卷ID
     * @return
     */
    public List<String> getOfflineAnswersOfExam(String examId, String examSessionId) {
        // Without a stored key an empty, modifiable ArrayList is returned.
        String examKey = getExamKey(examId, examSessionId);
        List<String> fileNames = new ArrayList<String>();

        if (!TextUtils.isEmpty(examKey)) {
            // The filter receives prefix + separator; the list from Arrays.asList is fixed-size,
            // so callers cannot add or remove entries.
            fileNames = Arrays.asList(filesDir.list(new OfflineAnswerFileNameFilter(examKey + KEY_SPLIT_TAG)));
            // Collections.sort is stable, so names keep their listing order within each group.
            // E.g. ["k_SLP_q1", "k_SLP_q2.lock"] becomes ["k_SLP_q2.lock", "k_SLP_q1"].
            Collections.sort(fileNames, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    if (lhs.endsWith(ANSWER_FILE_LOCK_SUFFIX) && !rhs.endsWith(ANSWER_FILE_LOCK_SUFFIX)) {
                        return -1;
                    }
                    if (!lhs.endsWith(ANSWER_FILE_LOCK_SUFFIX) && rhs.endsWith(ANSWER_FILE_LOCK_SUFFIX)) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        return fileNames;
    }

    /**
     * 将试卷、测试标识转换为本地存储唯一标识
     * @param examId            试卷ID
     * @param examSessionId     测试ID
     * @return
     */
    public String putExamKey(String examId, String examSessionId) {
        String key = null;
        // Check-and-create runs under the monitor so two threads cannot store different UUIDs for
        // the same exam.
        synchronized (lock){
            key = spHome.getString(getHomeKey(examId, examSessionId), null);
            if (TextUtils.isEmpty(key)) {
                key = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = spHome.edit();
                editor.putString(getHomeKey(examId, examSessionId), key);
                // apply writes to disk asynchronously, but the in-memory preferences update at
                // once, so the next getString sees the new key.
                editor.apply();
            }
            lock.notify();
        }
        return key;
    }

    /**
     * 根据离线测试标识获取本地文件读取存储前缀
     *
     * @param examId            测试ID
     * @param examSessionId     答卷ID
     * @return
     */
    public String getExamKey(String examId, String examSessionId) {
        // Read-only and unsynchronised; returns null until putExamKey has stored a prefix.
        return spHome.getString(getHomeKey(examId, examSessionId), null);
    }




    private String getHomeKey(String examId, String examSessionId) {
        // E.g. "e1" and "s1" give "e1_SLP_s1"; a null ID becomes the text "null" through string
        // concatenation.
        return examId + KEY_SPLIT_TAG + examSessionId;
    }

    /**
     *
     * @param examKey           本地存储文件前缀
     * @param questionId        试题ID
     * @return
     */
    private String getQuestionFileName(String examKey, String questionId) {
        // E.g. a UUID prefix and question "q7" give "<uuid>_SLP_q7"; callers add ".lock" to get
        // the locked name.
        return examKey + KEY_SPLIT_TAG + questionId;
    }

}
