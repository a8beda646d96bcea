/*
 * Lets the current user list, create, rename and delete their own wrong-question tags against a
 * remote service. onCreate wires the views and builds the service, and onResume clears the adapter
 * and loads the tag list. The adapter's rename and delete callbacks open confirmation dialogs, and
 * each finished change reloads the list. Every request runs on the io scheduler with results
 * handled on the main thread, and each subscription joins one CompositeDisposable that onDestroy
 * disposes. Name input in both dialogs is limited as it is typed to at most 10 characters, all
 * matching mRegex.
 */
package com.nd.slp.student.exam.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nd.sdp.slp.common.SlpComponent
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.getErrResponseBean
import com.nd.slp.student.exam.R
import com.nd.slp.student.exam.adapter.SlpExamManagerWrongTextAdapter
import com.nd.slp.student.exam.network.SlpWrongQuestionService
import com.nd.slp.student.exam.network.data.UserTagData
import com.nd.slp.student.exam.network.request.UserQuestionQueryParam
import com.nd.slp.student.exam.network.request.UserTagForCreate
import com.nd.slp.student.exam.network.request.UserTagForUpdate
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.AppFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A tag is deleted only after a question search finds none under it, while create and rename
 * reopen their dialog on blank input or a failed request.
 */
class SlpExamManagerWrongTextActivity : TitleActivity() {
    /**
     * Built in onCreate, so calling loadData or any dialog action before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var slpWrongQuestionService: SlpWrongQuestionService
    /**
     * Holds every live request so onDestroy can stop them; by RxJava's rule, anything added after
     * dispose is disposed at once.
     */
    val mCompositeDisposable = CompositeDisposable()
    private lateinit var mBtnNewUserTag: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSlpExamManagerWrongTextAdapter: SlpExamManagerWrongTextAdapter
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * Regex.matches needs the whole string to match, so "ab1" passes while "ab 1" or "a-b" fails;
     * the range covers ASCII letters, digits and U+4E00 to U+9FA5.
     */
    val mRegex = "[a-zA-Z0-9\u4E00-\u9FA5]+".toRegex()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, SlpExamManagerWrongTextActivity::class.java)
            context.startActivity(starter)
        }

        const val TAG= "SlpExamManagerWrongTextActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_exam_activity_manager_wrong_text)
        initView()

        // The base address comes from the exam component's "wrong_question_api" property, with
        // null as the default when it is missing.
        slpWrongQuestionService = RequestClient.buildService(
            AppFactory.instance().configManager.getServiceBean(SlpComponent.EXAM.componentId)
                .getProperty("wrong_question_api", null),
            SlpWrongQuestionService::class.java
        )

    }

    private fun initView() {
        val toolbar: Toolbar =
            findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setTitleText(R.string.slp_exam_manage_the_wrong_text)
        mBtnNewUserTag = findViewById<View>(R.id.btn_new)
        mBtnNewUserTag.setOnClickListener { createUserTag() }

        mRecyclerView = findViewById(R.id.rv_search_result)
        mRecyclerView.setLayoutManager(LinearLayoutManager(this))

        mSwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.srl_search_result)
        mSwipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color)
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE)
        // Pull-to-refresh empties the adapter first, so the list is rebuilt from the fresh
        // response rather than merged with old rows.
        mSwipeRefreshLayout.setOnRefreshListener ({
            mSlpExamManagerWrongTextAdapter.reset()
            loadData()
        })

        mSlpExamManagerWrongTextAdapter =
            SlpExamManagerWrongTextAdapter(this, ArrayList())
        // Rows with null data are ignored, so no dialog opens for them.
        mSlpExamManagerWrongTextAdapter.setOnRenameClickListener { view: View, data: UserTagData? ->
            if (data != null) {
                updateUserTag(data)
            }
        }
        mSlpExamManagerWrongTextAdapter.setOnDeleteClickListener { view: View, data: UserTagData? ->
            if (data != null) {
                deleteUserTag(data)
            }
        }
        mRecyclerView.setAdapter(mSlpExamManagerWrongTextAdapter)

        // The empty and error views retry the same way pull-to-refresh does.
        setEmptyClickListener {
            mSlpExamManagerWrongTextAdapter.reset()
            loadData()
        }

        setErrorClickListener {
            mSlpExamManagerWrongTextAdapter.reset()
            loadData()
        }
    }

    fun loadData() {
        // The spinner is switched on here and switched off in both result paths, so it cannot stay
        // spinning after a reply.
        mSwipeRefreshLayout.setRefreshing(true)
        // Tags are fetched only for the signed-in user's id.
        val disposable = slpWrongQuestionService.searchUserTags(UCManager.getInstance().currentUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                 {
                    mSwipeRefreshLayout.setRefreshing(false)
                    // showData replaces the adapter contents and swaps the empty or error view for
                    // the list.
                    showData(it)
                },
                {
                    mSwipeRefreshLayout.setRefreshing(false)
                    // A failed load shows the error view, whose click handler retries.
                    showErrorView()
                    Log.e(TAG, it.message)
                })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Each call builds a new EditText and dialog, so retries below start with an empty field.
     */
    fun createUserTag() {
        val et = EditText(this)
        setEditText(et)
        AlertDialog.Builder(this)
            .setTitle(R.string.slp_exam_new_wrong_text)
            .setView(et)
            .setPositiveButton(
                R.string.slp_confirm
            ) { _, _ ->
                if (et.text.toString().isBlank()) {
                    Toast.makeText(
                        this,
                        R.string.slp_exam_wrong_text_name_null_tip,
                        Toast.LENGTH_SHORT
                    ).show()
                    // A blank name reopens the dialog, so the user keeps getting a dialog until
                    // they cancel or enter a name.
                    createUserTag()
                } else {
                    // The text is sent as typed; the watcher already rejects spaces, since they
                    // fail mRegex.
                    val disposable = slpWrongQuestionService.createUserTags(
                        UserTagForCreate(tagValue = et.text.toString())
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                Toast.makeText(
                                    this,
                                    R.string.slp_exam_wrong_text_add_succeed,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Reloading after success makes the new tag appear without a
                                // manual refresh.
                                loadData()
                            },
                            {
                                val errResponseBean = it.getErrResponseBean()
                                // The server's error message is preferred, with a generic
                                // unknown-error string when none can be read.
                                val errMsg = errResponseBean?.message ?: getString(com.nd.slp.exam.base.R.string.SLP_ERR_UNKNOWN)
                                Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
                                // After a server error the dialog reopens empty, and the typed
                                // name is lost.
                                createUserTag()
                            }
                        )
                    mCompositeDisposable.add(disposable)
                }
            }
            .setNegativeButton(R.string.slp_cancel) { dialog, which ->
                dialog.cancel()
                Log.d(TAG, et.text.toString())
            }
            .show()
    }

    /**
     * Opens a rename dialog prefilled with the tag's current name and sends the change by
     * userTagId.
     */
    fun updateUserTag(userTag: UserTagData) {
        val et = EditText(this)
        setEditText(et)
        // Set after the watcher is attached, so the stored name is checked too: with the text
        // empty beforehand, a stored name over 10 characters or failing mRegex is reset to an
        // empty field with a toast.
        et.setText(userTag.tagValue)
        AlertDialog.Builder(this)
            .setTitle(R.string.slp_exam_rename_wrong_text)
            .setView(et)
            .setPositiveButton(
                R.string.slp_confirm
            ) { _, _ ->
                if (et.text.toString().isBlank()) {
                    Toast.makeText(
                        this,
                        R.string.slp_exam_wrong_text_name_null_tip,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Retrying with the same userTag refills the field with the stored name, not
                    // the rejected input.
                    updateUserTag(userTag)
                } else {
                    val disposable = slpWrongQuestionService.updateUserTags(
                        userTag.userTagId,
                        UserTagForUpdate(et.text.toString())
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                Toast.makeText(
                                    this,
                                    R.string.slp_exam_wrong_text_rename_succeed,
                                    Toast.LENGTH_SHORT
                                ).show()
                                loadData()
                            },
                            {
                                val errResponseBean = it.getErrResponseBean()
                                val errMsg = errResponseBean?.message ?: getString(com.nd.slp.exam.base.R.string.SLP_ERR_UNKNOWN)
                                Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
                                // As with create, a failed rename reopens the dialog so the user
                                // can try again.
                                updateUserTag(userTag)
                            }
                        )
                    mCompositeDisposable.add(disposable)
                }
            }
            .setNegativeButton(R.string.slp_cancel) { dialog, which ->
                dialog.cancel()
                Log.d(TAG, et.text.toString())
            }
            .show()
    }

    /**
     * Asks for confirmation, then searches the user's questions filtered to this one tag id with
     * the "wrong_questions" marker. It deletes only when the search reports no questions.
     */
    private fun deleteUserTag(userTag: UserTagData) {
        AlertDialog.Builder(
            this
        )
            .setTitle(R.string.slp_exam_delete)
            .setMessage(getString(R.string.slp_exam_delete_wrong_text_tip, userTag.tagValue))
            .setPositiveButton(
                R.string.slp_confirm
            ) { di, which ->
                val disposable = slpWrongQuestionService.searchUserQuestions(
                    UserQuestionQueryParam(
                        UCManager.getInstance().currentUserId,
                        null,
                        arrayListOf(userTag.userTagId),
                        null,
                        null,
                        null,
                        0,
                        1,
                        null,
                        null,
                        arrayListOf("wrong_questions"),
                        null
                    )
                ).flatMapCompletable {
                    // a tag that still holds questions cannot be deleted
                    if (it.total != null && it.total > 0) {
                        // An exception thrown inside the flatMapCompletable mapper is delivered to
                        // onError, so this message reaches the toast below and no delete request
                        // is sent.
                        throw RuntimeException(getString(R.string.slp_exam_delete_wrong_text_error_have_question))
                    }
                    // A null or zero total counts as empty, so the delete goes ahead.
                    slpWrongQuestionService.deleteUserTags(userTag.userTagId)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Toast.makeText(
                                this,
                                R.string.slp_exam_wrong_text_delete_succeed,
                                Toast.LENGTH_SHORT
                            ).show()
                            loadData()
                        },
                        {
                            val errResponseBean = it.getErrResponseBean()
                            // it.message is part of the chain, so the "still has questions" text
                            // thrown above is shown when no server error body exists; unlike
                            // create and rename, a failure does not reopen the dialog.
                            val errMsg = errResponseBean?.message ?: it.message ?: getString(com.nd.slp.exam.base.R.string.SLP_ERR_UNKNOWN)
                            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
                        }
                    )
                mCompositeDisposable.add(disposable)
            }
            .setNegativeButton(R.string.slp_cancel) { di, which -> di.cancel() }
            .show()
    }

    /**
     * The whole list replaces the adapter data; an empty list still switches to the content view.
     */
    private fun showData(pagerResult: List<UserTagData>) {
        mSlpExamManagerWrongTextAdapter.refreshData(pagerResult)
        showContentView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending requests so no callback touches views after the activity is gone.
        mCompositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including right after onCreate, so this is where the
        // first load happens.
        mSlpExamManagerWrongTextAdapter.reset()
        loadData()
    }

    /**
     * Styles the field and attaches the watcher that enforces the name rules for both create and
     * rename.
     */
    private fun setEditText(et: EditText){
        et.setHint(R.string.slp_exam_wrong_text_rename_hint)

        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it
        // twice.
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.slp_text_size_mid))
        et.setTextColor(this.resources.getColor(R.color.slp_black_text))

        et.addTextChangedListener(object : TextWatcher {
            // A snapshot of the text before each edit, used to roll back a rejected change.
            var before : String = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                before = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // DO NOTHING

            }

            // Empty text is always accepted, so the field can be cleared.
            override fun afterTextChanged(s: Editable) {
                // reject input that is too long or has disallowed characters by restoring the previous text
                if (s.toString().isNotEmpty()) {
                    // For example, typing an 11th character after "abcdefghij" puts "abcdefghij"
                    // back; a longer paste is rolled back whole.
                    if (s.toString().length > 10) {
                        // setText fires this watcher again, but the restored text passed the
                        // checks before, so the nested call changes nothing.
                        et.setText(before)
                        // Moves the cursor to the end, since setText would otherwise put it at the
                        // start.
                        et.setSelection(et.text.toString().length)
                        Toast.makeText(
                            et.context,
                            R.string.slp_exam_wrong_text_name_length_limit,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (!mRegex.matches(s.toString())) {
                        // Length is checked first, so an over-long string with bad characters
                        // shows only the length toast.
                        et.setText(before)
                        et.setSelection(et.text.toString().length)
                        Toast.makeText(
                            et.context,
                            R.string.slp_exam_wrong_text_name_limit,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })

    }
}
