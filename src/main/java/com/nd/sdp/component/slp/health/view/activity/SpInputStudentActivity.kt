/*
 * Lists the students for one exam item, with a search header and a letter index bar, and opens an
 * entry screen for the student the user taps. The exam item arrives as JSON in the launching
 * intent. onCreate parses it and passes it to the presenter before the views are set up. The
 * presenter then calls back through the view interface to supply class info, the student list, the
 * index letters and change notifications. Header text goes to the presenter on each edit or search
 * key, touches on the index bar scroll the list, and an OK result from the entry screen becomes
 * this screen's own OK result.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.adapter.SpInputStudentAdapter
import com.nd.sdp.component.slp.health.network.entity.ClassInfo
import com.nd.sdp.component.slp.health.network.entity.SideReportReport
import com.nd.sdp.component.slp.health.presenter.IInputStudentView
import com.nd.sdp.component.slp.health.presenter.InputStudentPresenter
import com.nd.sdp.component.slp.health.util.SoftInputUtil
import com.nd.sdp.component.slp.health.widget.IndexListSpView
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity

class SpInputStudentActivity: BasePActivity<IInputStudentView, InputStudentPresenter>() , IInputStudentView {
    companion object{
        private const val ARG_EXAM = "exam"
        private const val REQUEST_CODE = 1
        @JvmStatic
        fun getIntent(context: Context, exam: SideReportReport.Item): Intent {
            return Intent(context, SpInputStudentActivity::class.java).apply {
                putExtra(ARG_EXAM, Gson().toJson(exam))
            }
        }
    }
    /**
     * These lazy lookups run on first access, so they only find views once setContentView has run
     * in onCreate.
     */
    private val mLvStudent: ListView by lazy {
        return@lazy findViewById<ListView>(R.id.lv_student)
    }
    private val mTvCenter: TextView by lazy {
        return@lazy findViewById<TextView>(R.id.tv_center)
    }
    private val mIvCenter: ImageView by lazy {
        return@lazy findViewById<ImageView>(R.id.iv_center)
    }
    private val mLvIndex: IndexListSpView by lazy {
        return@lazy findViewById<IndexListSpView>(R.id.lv_index)
    }
    /**
     * Set in onCreate before initComponent reads rangeName, so reading it any earlier throws.
     */
    private lateinit var mExam: SideReportReport.Item
    private var mSpExamStudentAdapter: SpInputStudentAdapter? = null
    private var mClassInfo: ClassInfo? = null
    private var mEtSearch:EditText? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_sp_activity_exam_student)
        // Must run before presenter init and initComponent, because both use the parsed item.
        mExam = Gson().fromJson(intent.getStringExtra(ARG_EXAM), SideReportReport.Item::class.java)
        mPresenter.init(mExam)
        initComponent()
    }

    fun initComponent() {
        setTitleText(mExam.rangeName)
        // Passing the list as parent with attachToRoot false gives the header list layout params
        // without attaching it. It is then added as a header, which shifts list positions by
        // headerViewsCount.
        LayoutInflater.from(this).inflate(R.layout.slp_sp_layout_exam_student_header, mLvStudent, false)
            .also {
                initHeadView(it)
                mLvStudent.addHeaderView(it)
            }
        // Builds a full-width, 1dp-high coloured view and adds it as a footer divider below the
        // last student.
        AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.slp_health_1dp)
        ).let { params ->
            View(this).also {
                it.layoutParams = params
                it.setBackgroundColor(ContextCompat.getColor(this, R.color.slp_color_e5e5e5))
            }
        }.also {
            mLvStudent.addFooterView(it)
        }
    }

    override fun notifyStudentListChanged(){
        mSpExamStudentAdapter?.notifyDataSetChanged()
    }
    private fun initHeadView(headView: View) {
        headView.findViewById<View>(R.id.tv_class).visibility = View.GONE
        mEtSearch = headView.findViewById<View>(R.id.et_search) as EditText
        mEtSearch?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each edit sends the whole current text to the presenter, not only the changed
            // characters.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mPresenter.doSearch(mEtSearch?.text.toString())
            }
        })
        mEtSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(v == mEtSearch && actionId == EditorInfo.IME_ACTION_SEARCH){
                    mPresenter.doSearch(mEtSearch?.text.toString())
                }
                // Returning false even on the search action does not consume the event, so default
                // editor handling still runs.
                return false
            }
        })
    }

    override fun createPresenter(): InputStudentPresenter {
        return InputStudentPresenter()
    }
    override fun initIndexLv(letterList: List<String>, adapterData: List<ClassInfo.Student>) {
        mLvIndex.adapter = object : ArrayAdapter<String>(this, R.layout.slp_sp_item_letter_bar, R.id.letter, letterList) {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                return super.getView(position, convertView, parent).apply {
                    (this as TextView).setBackgroundResource(if (position == 0) R.drawable.slp_te_bmp_exam_student_bar_search else 0)
                    this.text = letterList[position]
                }
            }
        }

        mLvIndex.setOnLetterUpdateListener(object : IndexListSpView.OnLetterUpdateListener {
            override fun onLetterUpdate(letterIndex: Int) {
                val letter = letterList[letterIndex]
                showTipToast(letter)
                // The blank entry at the top of the bar scrolls to position 0, the search header,
                // instead of to a student.
                if(" " == letter){
                    mLvStudent.setSelection(0)
                    return
                }
                // A linear scan stops at the first student whose alphabet matches the letter, so
                // students must be grouped by letter for the jump to land on a group start. If
                // nothing matches, the list does not move.
                for (index in 0 until adapterData.size) {
                    val studentName = adapterData[index].alphabet.toString()
                    // "#" jumps to the first student filed under "z"
                    if ((TextUtils.equals("#", letter) && TextUtils.equals("z", studentName))
                        || TextUtils.equals(letter, studentName)
                    ) {
                        // Example: with one header, a match at adapterData index 3 selects list
                        // position 4.
                        mLvStudent.setSelection(index + mLvStudent.headerViewsCount)
                        break
                    }
                }
            }

            override fun onLetterNone() {
                hideTipToast()
            }
        })
    }

    /**
     * Each call builds a new adapter and replaces the list's adapter, then attaches the click
     * listener to it.
     */
    override fun initStudentList(studentInfoList: List<ClassInfo.Student>) {
        mSpExamStudentAdapter = SpInputStudentAdapter(studentInfoList).also {
            mLvStudent.adapter = it
        }

        mSpExamStudentAdapter?.setOnItemClickListener(object :SpInputStudentAdapter.OnItemClickListener{
            override fun onItemClick(view: View, student: ClassInfo.Student) {
                // If initClassInfo has not been called yet, the school name falls back to an empty
                // string and the grade is passed as null.
                startActivityForResult(
                    SpInputExamActivity.getIntent(
                        this@SpInputStudentActivity,
                        mExam,
                        student,
                        mClassInfo?.schoolName?:"",
                        mClassInfo?.grade
                    ),
                    REQUEST_CODE
                )
            }
        })
    }

    override fun initClassInfo(classInfo: ClassInfo) {
        mClassInfo = classInfo
    }

    /**
     * Hides the soft keyboard and shows the centre overlay. The blank letter shows the icon with
     * no text, while any other letter shows its text and hides the icon.
     */
    private fun showTipToast(letter: String) {
        SoftInputUtil.hideSoftInput(this)
        mLvIndex.setBackgroundResource(R.drawable.slp_te_shp_index_list_bg)
        mTvCenter.visibility = View.VISIBLE
        if(TextUtils.equals(" ", letter)) {
            mTvCenter.text = null
            mIvCenter.visibility = View.VISIBLE
        }else{
            mTvCenter.text = letter
            mIvCenter.visibility = View.GONE
        }
    }

    /**
     * Reverses showTipToast: it clears the index bar background and hides both overlay views.
     */
    private fun hideTipToast() {
        mLvIndex.setBackgroundResource(0)
        mTvCenter.visibility = View.GONE
        mIvCenter.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the entry screen started with REQUEST_CODE is passed up. Any
        // other result leaves this activity's result as it was.
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
        }
    }
}
