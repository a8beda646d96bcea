/*
 * Loads the students of one class for a range exam, gives each a pinyin-based sort key and index
 * letter, and passes the sorted list plus a 28-entry letter index to the view. init must run
 * first, because it stores the exam that refreshData reads and builds the index.
 * mSpExamStudentInfoList keeps the full loaded list. mAdapterData is the list handed to the view,
 * and doSearch rewrites it in place.
 */
package com.nd.sdp.component.slp.health.presenter

import android.text.TextUtils
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper
import com.nd.sdp.component.slp.health.network.SlpService
import com.nd.sdp.component.slp.health.network.entity.ClassInfo
import com.nd.sdp.component.slp.health.network.entity.SideReportReport
import com.nd.sdp.component.slp.health.network.entity.SpExamStudentInfo
import com.nd.sdp.component.slp.health.util.EmptyUtil
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter
import com.nd.slp.sdk.networkx.RequestClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class InputStudentPresenter : BasePresenter<IInputStudentView>() {

    /**
     * Built on first use, so no service exists until refreshData runs.
     */
    private val mSlpService by lazy {
        RequestClient.buildService(SlpService::class.java)
    }
    private val mSpExamStudentInfoList = mutableListOf<ClassInfo.Student>()//获取的学生列表ClassInfo
    private val mAdapterData = mutableListOf<ClassInfo.Student>()
    private val mLetterNum = 26//26个字母
    private val mLetterList: MutableList<String> = mutableListOf()//字母侧边栏
    private lateinit var mExam: SideReportReport.Item//范围体测info
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Must be called before refreshData, since mExam is lateinit and reading it earlier throws.
     */
    fun init(exam: SideReportReport.Item) {
        mExam = exam

        initLetterList()

        firstInitData()
    }


    /**
     * Produces 28 entries: a leading blank, A through Z, then # for names outside the alphabet.
     */
    private fun initLetterList() {
        mLetterList.add(" ")
        for (i in 0 until mLetterNum) {
            mLetterList.add((65 + i).toChar().toString()) //"A"
        }
        mLetterList.add("#")
    }


    /**
     * Fetches the class for the exam's rangeId off the main thread and handles the result on it.
     * An error shows the failure view, and a null or empty student list shows the empty view.
     */
    override fun refreshData() {
        val disposable = mSlpService.getSchoolClasses(mExam.rangeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { classInfo ->
                            view?.initClassInfo(classInfo)

                            val studentList = classInfo.students
                            if (!studentList.isNullOrEmpty()) {

                                // Each student needs letter set before sorting, because the
                                // comparator reads it.
                                for (s in classInfo.students) {
                                    initStudent(s)
                                }

                                // Latin keys are upper case while all others start with lower-case
                                // z, so they sort after Z. For example, ZHANGSAN comes before
                                // z123.
                                classInfo.students
                                        .sortWith(Comparator { o1, o2 -> o1?.letter?.compareTo(o2?.letter ?: "") ?: 0 })

                                initStudentList(classInfo.students)
                            } else {
                                showEmptyView()
                            }
                        },
                        {
                            showFailureView()
                        })
        mCompositeDisposable.add(disposable)
    }

    /**
     * 根据班级的学生列表初始化
     */
    private fun initStudentList(studentInfoList: MutableList<ClassInfo.Student>?) {
        // With no view there is nothing to render, so the cached lists stay as they were.
        if (view == null || studentInfoList == null) {
            return
        }

        mSpExamStudentInfoList.clear()
        mSpExamStudentInfoList.addAll(studentInfoList)
        // The view receives this same list instance, which doSearch later edits in place before
        // notifying.
        mAdapterData.clear()
        mAdapterData.addAll(mSpExamStudentInfoList)

        view?.initIndexLv(mLetterList, mAdapterData)
        view?.initStudentList(mAdapterData)
        this.showSuccessView()

    }

    /**
     * 搜索学生
     */
    fun doSearch(keyword: String) {
        if (EmptyUtil.isEmpty(mSpExamStudentInfoList)) {
            return
        }

        mAdapterData.clear()
        // An empty keyword restores the full list.
        if (EmptyUtil.isEmpty(keyword)) {
            mAdapterData.addAll(mSpExamStudentInfoList)
            view?.notifyStudentListChanged()
            return
        }

        for (student in mSpExamStudentInfoList) {
            val studentRealName = student.studentRealName ?: continue
            // Matches in both directions: keyword AB finds the name ABC, and keyword ABCD also
            // finds ABC.
            if (studentRealName.contains(keyword) || keyword.contains(studentRealName)) {
                mAdapterData.add(student)
            }
        }

        view?.notifyStudentListChanged()
    }

    /**
     * 如果姓名为中文，则取中文拼音首字母作为排序依据；如果是字母，则取大写；其他  Z
     */
    fun initStudent(student: ClassInfo.Student) {

        // 生成按姓名首字母排序所用的字母
        val name = student.studentRealName
        if (name != null) {
            try {
                // Converts the trimmed name to tone-less pinyin with no separator, so a name read
                // as zhang san becomes zhangsan.
                student.letter = PinyinHelper.convertToPinyinString(name.trim { it <= ' ' }, "", PinyinFormat.WITHOUT_TONE)
            } catch (e: Exception) {
                // On failure, letter keeps whatever it held before. If it held nothing, the
                // student goes to the # group.
                Log.e(SpExamStudentInfo.TAG, e.message)
            }

        }

        if (!TextUtils.isEmpty(student.letter)) {
            student.letter = student.letter?.toUpperCase()
            val firstChar = student.letter?.get(0)
            // A Latin first letter becomes the index letter, so ZHANGSAN gives Z.
            if (firstChar in 'A'..'Z') {
                student.alphabet = student.letter?.get(0)?.toString()
            } else {
                // Anything else, such as 123, becomes z123 under #, which keeps it after the
                // alphabetic names.
                student.letter = TextUtils.concat("z", student.letter).toString()
                student.alphabet = "#"
            }
        } else {
            student.letter = "z"
            student.alphabet = "#"
        }
    }

    override fun detachView() {
        // Cancels requests still in flight so that their callbacks do not reach a detached view.
        mCompositeDisposable.dispose()
        super.detachView()
    }
}
