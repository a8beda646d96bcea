/*
 * Scans QR codes with a ZXingView and verifies the electronic ticket each one carries. A
 * successful scan stops spotting, pulls eTicketCode out of the text after the expected prefix and
 * passes it to showDialogAndVerifyTicket. That method asks ElectronicTicketManager on an io thread
 * and hands the result, on the main thread, to loadViewAfterScan and loadScanResult, or to
 * showDifErrorInfo on failure. Spotting resumes through SpotHandler two seconds after each handled
 * scan, while the camera follows onResume and onPause. Every Rx subscription goes into
 * mSubscriptions, which onDestroy unsubscribes while it also drops pending handler messages.
 */
package com.nd.android.backpacksystem.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.helper.BackpackServerMsgParser
import com.nd.android.backpacksystem.helper.CommUtil
import com.nd.android.backpacksystem.helper.ToastUtils
import com.nd.android.backpacksystem.manager.ElectronicTicketManager
import com.nd.android.backpacksystem.sdk.bean.Item
import com.nd.commonResource.activity.SocialBaseCompatActivity
import com.nd.sdp.im.qr.core.QRCodeView
import com.nd.sdp.im.qr.view.ZXingView
import com.nd.smartcan.core.restful.ClientResourceUtils
import com.nd.smartcan.frame.exception.DaoException
import java.lang.ref.WeakReference
import java.util.HashMap
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ElectronicTicketScanActivity:SocialBaseCompatActivity(){
    /**
     * Created in onCreate, so its delayed messages run on the main thread; each message only
     * restarts spotting.
     */
    private lateinit var mHandler: SpotHandler
    /**
     * Collects the ticket and user-name requests so onDestroy can cancel any that are still
     * running.
     */
    private val mSubscriptions = CompositeSubscription()
    /**
     * Built on the first verification and reused for later ones.
     */
    private var progressDialog: ProgressDialog? = null

    companion object Start{
        fun startElectronicTicketScanActivity(context:Context){
            val intent = Intent(context,ElectronicTicketScanActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * Holds the activity only weakly, so a message still queued after the activity is gone
         * neither keeps it alive nor touches its views.
         */
        private class SpotHandler(activity:Activity) : Handler() {
            private val activityRef: WeakReference<Activity> = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                val activity = activityRef.get()
                if (activity != null) {
                    activity.findViewById<ZXingView>(R.id.zv_scan_electronic_ticket).startSpot()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bp_activity_electronic_ticket_scan)
        findViewById<ImageButton>(R.id.btnIHeaderLeft).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_verify_history).setOnClickListener { VerifyElectronicHistoryActivity.startVerifyElectronicHistoryActivity(this) }
        mHandler = SpotHandler(this)
        findViewById<ZXingView>(R.id.zv_scan_electronic_ticket).setDelegate(object :QRCodeView.Delegate{
            override fun onScanQRCodeOpenCameraError() {
            }

            override fun onScanQRCodeSuccess(result: String) {
                // Results that arrive while the activity is finishing are ignored, and spotting is
                // not rescheduled for them.
                if(!isFinishing){
                    // Spotting stays off until a SpotHandler message restarts it.
                    findViewById<ZXingView>(R.id.zv_scan_electronic_ticket).stopSpot()
                    if(result.startsWith("http://qr.example/s/backpack/")){
                        // Drops the first 29 characters, exactly the length of the prefix just
                        // matched, and leaves the rest to be parsed into a map.
                        val eTicketResult = result.substring(29,result.length)
                        val paramsMap = ClientResourceUtils.stringToObj(eTicketResult,HashMap::class.java)
                        // Only a map holding eTicketCode starts verification and returns early. A
                        // matching prefix without that key shows no toast and falls through to the
                        // delayed restart.
                        if(paramsMap != null && paramsMap.containsKey("eTicketCode")){
                            val code = paramsMap["eTicketCode"]
                            showDialogAndVerifyTicket(code as String,false,true)
                            return
                        }
                    }else {
                        ToastUtils.display(this@ElectronicTicketScanActivity,R.string.bp_ticket_qr_code_unrecognized)
                    }
                    // Resumes spotting two seconds later for unrecognized or codeless scans; the
                    // verification callbacks schedule their own restart.
                    mHandler.sendEmptyMessageDelayed(0,2000)
                }
            }

            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

            }

        })
    }

    /**
     * 通过二维码调用扫描或者校验
     * @param code:二维码信息
     * @param overdueVerification:是否超期再校验
     * @param updateAllView:是否更新全局视图
     */
    private fun showDialogAndVerifyTicket(code:String,overdueVerification:Boolean,updateAllView:Boolean){
        // The dialog is shown before subscribing and is dismissed in both onNext and onError.
        if(progressDialog == null){
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.show()
        // overdueVerification goes to the manager unchanged. updateAllView is true for a fresh
        // scan and false for the re-verify button, and it decides whether the user panel is
        // redrawn and whether spotting is rescheduled.
        val subscription = ElectronicTicketManager.qrCodeVerifyElectronicTicket(code,overdueVerification).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Item>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                // Only a DaoException puts a parsed server message in the panel; other errors just
                // dismiss the dialog and leave the previous result on screen.
                if (e is DaoException) {
                    showDifErrorInfo(BackpackServerMsgParser.parse(this@ElectronicTicketScanActivity,e))
                }
                progressDialog?.dismiss()
                if(updateAllView){
                    mHandler.sendEmptyMessageDelayed(0,2000)
                }
            }

            override fun onNext(t: Item) {
                loadViewAfterScan(t,code,updateAllView)
                progressDialog?.dismiss()
                if(updateAllView){
                    mHandler.sendEmptyMessageDelayed(0,2000)
                }
            }

        })
        mSubscriptions.add(subscription)
    }

    /**
     * Replaces the result panel with the error text; the next full update in loadViewAfterScan
     * reverses this.
     */
    private fun showDifErrorInfo(targetToast:String){
        findViewById<TextView>(R.id.tv_no_verify_ticket_info_now).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_no_verify_ticket_info_now).text = targetToast
        findViewById<LinearLayout>(R.id.ll_scan_result).visibility = View.GONE
    }
    /**
     * 更新扫码结果后,更新视图为扫码信息,区分扫码校验结果、过期校验、再次校验按钮，这些区别开
     *
     * @param ticket:电子券信息
     * @param updateAllView : 是否更新全局视图  true 则更新全局，隐藏恢复
     * 需要更新scan_verify_result和scan_continue_verify_expire
     */
    private fun loadViewAfterScan(ticket:Item,code:String,updateAllView:Boolean){
        // A re-verify (false) keeps the shown ticket name, validity and user, and refreshes only
        // the result line and the re-verify button.
        if(updateAllView){
            findViewById<TextView>(R.id.tv_no_verify_ticket_info_now).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_scan_result).visibility = View.VISIBLE
            findViewById<TextView>(R.id.scan_verify_info).text = ticket.itemTypeName
            findViewById<TextView>(R.id.scan_verify_time).text = ElectronicTicketManager.handlerElectronicTicketTermOfValidity(this,ticket.beginTime,ticket.expireTime,ticket.expireEnable)
            // The text for ticket.uid loads separately and fills scan_verify_user_info whenever it
            // arrives, which may be after the dialog is gone.
            val subscription = CommUtil.getUserNameAndOrgObservable(ticket.uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<String>(){
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    // A failed lookup clears the field, so the user from an earlier ticket does
                    // not stay on screen.
                    findViewById<TextView>(R.id.scan_verify_user_info).text = ""
                }

                override fun onNext(t: String?) {
                    // A null value leaves whatever text the field already had.
                    if (t != null) {
                        findViewById<TextView>(R.id.scan_verify_user_info).text = t
                    }
                }

            })
            mSubscriptions.add(subscription)
        }
        // Hidden on every result, so the re-verify button shows only when loadScanResult turns it
        // on for the current ticket.
        findViewById<TextView>(R.id.scan_continue_verify_expire).visibility = View.GONE
        loadScanResult(ticket,code)
    }

    /***
     * 更新scan_verify_result，提示校验结果
     * @param ticket:扫码返回的电子券信息
     */
    private fun loadScanResult(ticket:Item,code:String){
        // Maps logType to the result line. 11, 12 and 13 get the success colour and text, while
        // 14, 15 and 16 get the other colour with their own messages. Any other value leaves the
        // line as it was.
        when(ticket.logType){
            11, 13,
            12 ->{
                findViewById<TextView>(R.id.scan_verify_result).setTextColor(resources.getColor(R.color.bp_scan_result_success_result_text_color))
                findViewById<TextView>(R.id.scan_verify_result).text = resources.getString(R.string.bp_ticket_verify_success)
            }
            15 ->{
                findViewById<TextView>(R.id.scan_verify_result).setTextColor(resources.getColor(R.color.bp_scan_result_other_result_text_color))
                findViewById<TextView>(R.id.scan_verify_result).text = resources.getString(R.string.bp_ticket_verify_invalid)
            }
            16 ->{
                findViewById<TextView>(R.id.scan_verify_result).setTextColor(resources.getColor(R.color.bp_scan_result_other_result_text_color))
                findViewById<TextView>(R.id.scan_verify_result).text = resources.getString(R.string.bp_ticket_verify_expire)
                // The re-verify button shows only for a ticket whose nonzero expireTime the server
                // clock has passed. For example, expireTime 1000 with server time 1500 shows it,
                // while expireTime 0 never does.
                if(ticket.expireTime != 0L && ElectronicTicketManager.getCurrentServiceTime()>ticket.expireTime){
                    showExpireAndEven(code)
                }
            }
            14 ->{
                findViewById<TextView>(R.id.scan_verify_result).setTextColor(resources.getColor(R.color.bp_scan_result_other_result_text_color))
                findViewById<TextView>(R.id.scan_verify_result).text = resources.getString(R.string.bp_ticket_verify_already_used)
            }
        }
    }

    /**
     * 需要更新 scan_continue_verify_expire
     * 显示重新校验按钮，和处理点击事件
     */
    private fun showExpireAndEven(code:String){
        findViewById<TextView>(R.id.scan_continue_verify_expire).visibility = View.VISIBLE
        // Each call sets a fresh listener, so the button re-verifies the latest code with
        // overdueVerification true and leaves the user panel alone.
        findViewById<TextView>(R.id.scan_continue_verify_expire).setOnClickListener {
            showDialogAndVerifyTicket(code,true,false)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels outstanding requests so their callbacks no longer update the views; clearing the
        // handler drops any queued restart of spotting.
        mSubscriptions.unsubscribe()
        progressDialog?.dismiss()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // The camera is released whenever the screen leaves the foreground, and onResume reopens
        // it along with spotting.
        findViewById<ZXingView>(R.id.zv_scan_electronic_ticket).stopSpotAndHiddenRect()
        findViewById<ZXingView>(R.id.zv_scan_electronic_ticket).stopCamera()
    }

    override fun onResume() {
        super.onResume()
        findViewById<ZXingView>(R.id.zv_scan_electronic_ticket).startCamera()
        findViewById<ZXingView>(R.id.zv_scan_electronic_ticket).startSpotAndShowRect()
    }
}
