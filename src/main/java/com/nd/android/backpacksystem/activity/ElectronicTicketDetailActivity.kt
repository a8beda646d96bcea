/*
 * Shows one electronic ticket passed in through the launching intent and keeps its status display
 * current. onCreate reads the ticket, and initView fills the fixed fields once. Every status
 * change then goes through loadStatusIcon, which picks one layout and, for the layouts that show a
 * QR code, encodes the ticket code on an io thread. Three paths update the shared ticket object
 * and then call loadStatusIcon again: a local verification broadcast, the manual-verify dialog and
 * pull-to-refresh. All Rx work goes into one CompositeSubscription, which onDestroy unsubscribes
 * along with the receiver.
 */
package com.nd.android.backpacksystem.activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.helper.BackpackImageLoader
import com.nd.android.backpacksystem.helper.BackpackServerMsgParser
import com.nd.android.backpacksystem.helper.ToastUtils
import com.nd.android.backpacksystem.manager.ElectronicTicketManager
import com.nd.android.backpacksystem.sdk.bean.ElectronicTicketInfo
import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData
import com.nd.commonResource.activity.SocialBaseCompatActivity
import com.nd.sdp.im.qr.view.QRCodeEncoder
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.smartcan.core.restful.ResourceException
import com.nd.smartcan.frame.exception.DaoException

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * The activity is its own swipe refresh listener, so initView registers `this` on the refresh
 * layout and each pull runs onRefresh.
 */
class ElectronicTicketDetailActivity : SocialBaseCompatActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag used when a push payload fails to parse.
     */
    private val TAG = "ElectronicTicketDetailActivity"

    /**
     * Assigned in onCreate from the intent extra before any view code reads it. The push receiver
     * and manual verify change it in place, and onRefresh replaces it with a new object, so later
     * redraws always read the newest state.
     */
    private lateinit var electronicTicketInfo: ElectronicTicketInfo
    /**
     * Holds the QR, verify and refresh subscriptions so onDestroy can cancel them all at once,
     * before their main-thread callbacks reach views of a destroyed activity.
     */
    private val mSubscriptions = CompositeSubscription()

    //接收电子票核销推送
    private val mPushReceiver = object : BroadcastReceiver() {
        // Registered in onCreate for the EVENT_ELECTRONIC_TICKET_VERIFIED action and unregistered
        // in onDestroy.
        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.getStringExtra("VERIFY_SUCCESS_NOTIFICATION")
            try {
                val item = ClientResourceUtils.stringToObj(data, Item::class.java)
                // Pushes for other items are ignored. Only a matching item id copies the new log
                // type and log time into the ticket and redraws the status.
                if (item.getItemId() == electronicTicketInfo.id) {
                    electronicTicketInfo.status = item.getLogType()
                    electronicTicketInfo.logTime = item.getLogTime()
                    loadStatusIcon()
                }
            } catch (e: ResourceException) {//推送数据格式不匹配时忽略此异常
                // A payload that cannot become an Item is only logged, and the display stays as it
                // was.
                Logger.e(TAG, e.message)
            }

        }
    }

    /**
     * Fills the name, icon, note and validity line from the ticket. onRefresh calls only
     * loadStatusIcon, so these fields keep the values from the launching intent.
     */
    private fun initView() {
        val electronicTicketIcon = findViewById(R.id.electronic_ticket_icon) as ImageView
        BackpackImageLoader.loadByDentryId(this, electronicTicketIcon, electronicTicketInfo.icon)

        val electronicTicketName = findViewById(R.id.electronic_ticket_name) as TextView
        electronicTicketName.text = electronicTicketInfo.name

        val beginTime = electronicTicketInfo.beginTime
        val expireTime = electronicTicketInfo.expireTime
        // If the validity text is empty, the validity line is hidden instead of showing a label
        // with nothing after it.
        val strTime = ElectronicTicketManager.handlerElectronicTicketTermOfValidity(this, beginTime, expireTime,
                electronicTicketInfo.ableToExpired)
        if (!TextUtils.isEmpty(strTime)) {
            val electronicTicketTime = findViewById(R.id.electronic_ticket_time) as TextView
            electronicTicketTime.visibility = View.VISIBLE
            val electronicTicketTimeText = findViewById(R.id.electronic_ticket_time) as TextView
            electronicTicketTimeText.text = String.format(resources.getString(R.string.bp_ticket_verify_ticket_validity_time, strTime))
        } else {
            val electronicTicketTime = findViewById(R.id.electronic_ticket_time) as TextView
            electronicTicketTime.visibility = View.GONE
        }

        val electronicTicketText = findViewById(R.id.electronic_ticket_addition) as TextView
        electronicTicketText.text = electronicTicketInfo.note

        loadStatusIcon()

        // The whole info area is the swipe refresh layout, and the same id is used later to stop
        // its spinner.
        val eticekInfoView = findViewById(R.id.ll_bp_electronic_ticket_info) as SwipeRefreshLayout
        eticekInfoView.setOnRefreshListener(this)
    }

    /**
     * Builds a parameter string from a map that holds only the ticket code. It appends that string
     * to a fixed base address and renders the result as the QR image.
     */
    private fun loadQrCodeImage() {
        val params = HashMap<String, Any?>()
        params.put("eTicketCode", electronicTicketInfo.code)
        val verityUrl = "http://im.app.example/s/backpack/" + ClientResourceUtils.turnObjectToJsonParams(params)

        // Encoding runs on an io thread and the bitmap is set on the main thread. onError is
        // empty, so a failed encode leaves whatever image was already shown.
        val subscription = createQrCode(verityUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Bitmap>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(bitmap: Bitmap) {
                        (findViewById(R.id.img_qr_code) as ImageView).setImageBitmap(bitmap)
                    }
                })
        mSubscriptions.add(subscription)
    }

    /**
     * Wraps the synchronous encoder in an Observable, so encoding starts only on subscribe and
     * runs on the thread chosen by subscribeOn. The bitmap size comes from the bp_switchview_width
     * dimension.
     */
    private fun createQrCode(content: String): Observable<Bitmap> {
        return Observable.create(Observable.OnSubscribe<Bitmap> { subscriber ->
            val qrCode= QRCodeEncoder.syncEncodeQRCode(content, resources.getDimensionPixelSize(R.dimen.bp_switchview_width))
            subscriber.onNext(qrCode)
            subscriber.onCompleted()
        })
    }

    /**
     * Picks one display state from status and logTime, checked in this order. A nonzero logTime
     * with status 11, 12 or 13 shows the used time. Status 4, 5 or 15 shows the special card with
     * no QR. Status 17 shows the QR without the manual button. An absent logTime before beginTime
     * hides the icon and the QR, and a null beginTime counts as 0. Anything else shows the QR and
     * the manual button. Example: status 11 with logTime 0 skips the first block and ends in one
     * of the last two branches.
     */
    private fun loadStatusIcon() {
        // Null and zero logTime are treated the same, so statuses 11 to 13 show the used time only
        // once a real log time exists.
        if (electronicTicketInfo.logTime != null && electronicTicketInfo.logTime != 0L) {
            if (electronicTicketInfo.status == 11
                    || electronicTicketInfo.status == 13
                    || electronicTicketInfo.status == 12
                    ) {
                loadAlreadyUsedUI()
                return
            }
        }
        if (electronicTicketInfo.status == 4
                || electronicTicketInfo.status == 5
                || electronicTicketInfo.status == 15//作废
                ) {
            loadInvalidUI()
        } else if (electronicTicketInfo.status == 17) {
            // loadExpiredAndUsedUI never touches the manual button, so this branch hides it
            // explicitly.
            loadExpiredAndUsedUI()
            val iconText = findViewById(R.id.tv_manual_cancellation) as TextView
            iconText.visibility = View.GONE
        } else if ((electronicTicketInfo.logTime == null || electronicTicketInfo.logTime == 0L)
                && ElectronicTicketManager.getCurrentServiceTime() < (electronicTicketInfo.beginTime ?: 0L)) {
            //未到开始时间
            val electronicTicketImageView = findViewById(R.id.electronic_ticket_status) as ImageView
            electronicTicketImageView.visibility = View.GONE
            val layout = findViewById(R.id.qr_code_and_manual_cancellation) as RelativeLayout
            layout.visibility = View.GONE
            // The not-yet-started state reuses the special card background but shows no status
            // icon.
            setTicketInfoBgSpecialRes()
        } else {
            //显示二维码及手动核销按钮
            loadExpiredAndUsedUI()
            // loadExpiredAndUsedUI has just made the icon visible with the stale drawable. Hiding
            // it again leaves only the QR and the manual button in the default state.
            val electronicTicketImageView = findViewById(R.id.electronic_ticket_status) as ImageView
            electronicTicketImageView.visibility = View.GONE

            val iconText = findViewById(R.id.tv_manual_cancellation) as TextView
            iconText.visibility = View.VISIBLE
        }
    }

    /**
     * Used for statuses 4, 5 and 15. It shows the status icon with backpack_card_xse and hides the
     * whole QR and manual-button block.
     */
    private fun loadInvalidUI() {
        setTicketInfoBgSpecialRes()

        val electronicTicketImageView = findViewById(R.id.electronic_ticket_status) as ImageView
        electronicTicketImageView.visibility = View.VISIBLE
        electronicTicketImageView.setBackgroundResource(R.drawable.backpack_card_xse)

        val layout = findViewById(R.id.qr_code_and_manual_cancellation) as RelativeLayout
        layout.visibility = View.GONE
    }

    /**
     * Reached only from the first branch of loadStatusIcon, where logTime is already known to be
     * non-null. showUsedTime relies on that for its non-null assertion.
     */
    private fun loadAlreadyUsedUI() {
        setTicketInfoBgNormalRes()

        val electronicTicketImageView = findViewById(R.id.electronic_ticket_status) as ImageView
        electronicTicketImageView.visibility = View.VISIBLE
        electronicTicketImageView.setBackgroundResource(R.drawable.backpack_card_used)

        //显示核销时间
        showUsedTime()
    }

    /**
     * Shared by status 17 and the default branch. Because loadUsedUI calls loadQrCodeImage, every
     * call starts a new QR encoding.
     */
    private fun loadExpiredAndUsedUI() {
        loadUsedUI()

        val electronicTicketImageView = findViewById(R.id.electronic_ticket_status) as ImageView
        electronicTicketImageView.visibility = View.VISIBLE
        electronicTicketImageView.setBackgroundResource(R.drawable.backpack_card_stale)
    }

    /**
     * Shows the QR block and its QR layout and hides the used-time text. This reverses what
     * showUsedTime set if the ticket leaves the used state after a refresh.
     */
    private fun loadUsedUI() {
        setTicketInfoBgNormalRes()
        //隐藏核销时间
        val cancellationTime = findViewById(R.id.electronic_ticket_cancellation_time) as TextView
        cancellationTime.visibility = View.GONE

        //显示二维码及手动核销按钮
        val codeAndCancellation = findViewById(R.id.qr_code_and_manual_cancellation) as RelativeLayout
        codeAndCancellation.visibility = View.VISIBLE

        //显示二维码
        val qrLayout = findViewById(R.id.ll_qr_code) as LinearLayout
        qrLayout.visibility = View.VISIBLE

        loadQrCodeImage()
    }

    /**
     * Requires a non-null logTime. The time is formatted with the pattern held in
     * bp_ticket_introduce_time_ymdhs.
     */
    private fun showUsedTime() {
        //隐藏二维码
        val qrLayout = findViewById(R.id.ll_qr_code) as LinearLayout
        qrLayout.visibility = View.GONE

        //显示核销时间
        val cancellationTime = findViewById(R.id.electronic_ticket_cancellation_time) as TextView
        cancellationTime.visibility = View.VISIBLE
        cancellationTime.text = ElectronicTicketManager.analyticalTimeByPattern(electronicTicketInfo.logTime!!, resources.getString(R.string.bp_ticket_introduce_time_ymdhs))
    }

    private fun setClickListener() {
        // The button only opens a confirm dialog. The network call starts from the positive
        // callback, after that dialog is dismissed, and the negative button just closes it.
        val manualCancellation = findViewById(R.id.tv_manual_cancellation) as TextView
        manualCancellation.setOnClickListener(View.OnClickListener {
            val builder = MaterialDialog.Builder(this@ElectronicTicketDetailActivity)
            builder.title(R.string.bp_boolean_to_manual_cancellation)
                    .content(R.string.bp_warn_to_manual_cancellation)
                    .contentColor(resources.getColor(R.color.bp_electronic_ticket_ticket_verify_dialog_content_color))
                    .positiveText(R.string.bp_comfirm_to_manual_cancellation)
                    .onPositive(MaterialDialog.SingleButtonCallback { dialog, which ->
                        dialog.dismiss()
                        showProgressDialogAndVerifyTicket()
                    })
                    .negativeText(R.string.bp_cancel_to_manual_cancellation)
                    .onNegative { dialog, which -> dialog.dismiss() }

            builder.build().show()
        })
    }

    private fun showProgressDialogAndVerifyTicket() {
        // The isFinishing check keeps a progress dialog from being attached to an activity that is
        // closing.
        if (!isFinishing) {
            val progressDialog = ProgressDialog(this@ElectronicTicketDetailActivity)
            progressDialog.show()

            // On success, changeViewAndData dismisses the progress dialog. On error it is
            // dismissed in onError, and only a DaoException shows a parsed server message; other
            // errors close the dialog without a message.
            val subscription = ElectronicTicketManager.manualVerifyElectronicTicket(electronicTicketInfo.code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<Item>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {

                            if (e is DaoException) {
                                ToastUtils.display(this@ElectronicTicketDetailActivity, BackpackServerMsgParser.parse(this@ElectronicTicketDetailActivity, e))
                            }

                            progressDialog.dismiss()
                        }

                        override fun onNext(item: Item) {
                            changeViewAndData(progressDialog, item.getLogType(), item.getLogTime())
                        }
                    })
            mSubscriptions.add(subscription)
        }
    }

    /**
     * The order matters. The ticket fields are updated before loadStatusIcon so the redraw reads
     * the new state, and the result dialog opened last reads the same new status.
     */
    private fun changeViewAndData(progressDialog: ProgressDialog, logType: Int, logTime: Long) {
        electronicTicketInfo.status = logType
        electronicTicketInfo.logTime = logTime
        loadStatusIcon()
        progressDialog.dismiss()
        showReactDialogAfterManualVerify()
    }

    /**
     * Special card background. Padding is the appended left value, the right/top value on both the
     * top and right edges, and an appended bottom value.
     */
    private fun setTicketInfoBgSpecialRes() {
        val ticketInfoLayout = findViewById(R.id.rl_main_ticket_info) as RelativeLayout
        ticketInfoLayout.setBackgroundResource(R.drawable.backpack_card_bg_01)

        val paddingLeft = resources.getDimensionPixelOffset(R.dimen.bp_electronic_ticket_padding_left_append)
        val paddingRight = resources.getDimensionPixelOffset(R.dimen.bp_electronic_ticket_padding_right_top_append)
        val paddingBottom = resources.getDimensionPixelOffset(R.dimen.bp_electronic_ticket_padding_bottom_append)
        findViewById<RelativeLayout>(R.id.rl_main_ticket_info).setPadding(paddingLeft, paddingRight, paddingRight, paddingBottom)
    }

    /**
     * Normal card background with the same left and top/right scheme but zero bottom padding.
     * Switching back from the special state therefore drops its bottom offset.
     */
    private fun setTicketInfoBgNormalRes() {
        val ticketInfoLayout = findViewById(R.id.rl_main_ticket_info) as RelativeLayout
        ticketInfoLayout.setBackgroundResource(R.drawable.backpack_card_bg_021)
        val paddingLeft = resources.getDimensionPixelOffset(R.dimen.bp_electronic_ticket_padding_left)
        val paddingRight = resources.getDimensionPixelOffset(R.dimen.bp_electronic_ticket_padding_right_top)
        findViewById<RelativeLayout>(R.id.rl_main_ticket_info).setPadding(paddingLeft, paddingRight, paddingRight, 0)
    }

    /**
     * Turns the status set by the verify call into a result message. Statuses 15, 16 and 14 each
     * get their own text, and every other value shows the success text. Example: a returned status
     * 16 selects bp_ticket_verify_expire.
     */
    private fun showReactDialogAfterManualVerify() {
        if (!isFinishing) {
            var verifyRetId = R.string.bp_ticket_verify_success
            if (electronicTicketInfo.status == 15) { //作废
                verifyRetId = R.string.bp_ticket_verify_invalid
            } else if (electronicTicketInfo.status == 16) { //已过期
                verifyRetId = R.string.bp_ticket_verify_expire
            } else if (electronicTicketInfo.status == 14) { //已使用
                verifyRetId = R.string.bp_ticket_verify_already_used
            }

            val builder = MaterialDialog.Builder(this)
            builder.content(verifyRetId)
                    .positiveText(R.string.bp_ticket_verify_ticket_result_dialog_close)
                    .onPositive(MaterialDialog.SingleButtonCallback { dialog, which -> dialog.dismiss() }).build().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bp_activity_electronic_ticket_detail_activity)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        val toolbarView = findViewById<View>(R.id.toolbar_divider)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.bp_ticket_electronic_ticket)
        ElectronicTicketManager.setTitleBarAlpha(toolbar, toolbarView, resources.getColor(R.color.bp_electronic_ticket_ticket_title_bar_color), 0f)

        // Must run before initView, which reads the ticket. A missing extra makes this cast to a
        // non-null type throw.
        electronicTicketInfo = intent.getSerializableExtra("electronicTicketInfo") as ElectronicTicketInfo
        initView()
        setClickListener()

        // Registered only after electronicTicketInfo is assigned, so the receiver never reads the
        // lateinit field before it is set.
        LocalBroadcastManager.getInstance(this).registerReceiver(mPushReceiver, IntentFilter("EVENT_ELECTRONIC_TICKET_VERIFIED"))
    }

    override fun onDestroy() {
        // Cancels pending QR, verify and refresh callbacks, then stops push delivery before the
        // base class tears down.
        mSubscriptions.unsubscribe()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushReceiver)
        super.onDestroy()
    }

    override fun onRefresh() {
        // Queries the item by the current ticket id and, on success, rebuilds the ticket from the
        // item and its item type.
        val subscription = ElectronicTicketManager.queryItemById(electronicTicketInfo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Item>() {
                    override fun onCompleted() {
                        (findViewById(R.id.ll_bp_electronic_ticket_info) as SwipeRefreshLayout).isRefreshing = false
                    }

                    override fun onError(e: Throwable) {
                        if (e is DaoException) {
                            ToastUtils.display(this@ElectronicTicketDetailActivity, BackpackServerMsgParser.parse(this@ElectronicTicketDetailActivity, e))
                        }
                        (findViewById(R.id.ll_bp_electronic_ticket_info) as SwipeRefreshLayout).isRefreshing = false
                    }

                    override fun onNext(item: Item) {
                        // Title, icon path and note come from the item type lookup. Only the
                        // ticket code is carried over from the previous object.
                        val itemType = BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId())
                        electronicTicketInfo = ElectronicTicketInfo(item.getItemId(),
                                item.getLogType(),
                                itemType.iconPath,
                                electronicTicketInfo.code,
                                itemType.title,
                                item.getBeginTime(),
                                item.getExpireTime(),
                                item.getExpireEnable(),
                                itemType.note,
                                item.getLogTime())
                        // The spinner is turned off in onNext, onError and onCompleted, so it
                        // stops whichever way the query ends.
                        loadStatusIcon()

                        (findViewById(R.id.ll_bp_electronic_ticket_info) as SwipeRefreshLayout).isRefreshing = false
                    }
                })
        mSubscriptions.add(subscription)
    }

    /**
     * The toolbar up arrow just closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object Start {
        /**
         * Puts the ticket in as a Serializable extra under the same key that onCreate reads. Both
         * keys must stay identical or onCreate fails.
         */
        fun startElectronicTicketDetailActivity(context: Context, electronicTicketInfo: ElectronicTicketInfo) {
            val intent = Intent(context, ElectronicTicketDetailActivity::class.java)
            intent.putExtra("electronicTicketInfo", electronicTicketInfo)
            context.startActivity(intent)
        }
    }
}
