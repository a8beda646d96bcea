/*
 * Shows the verification history of electronic tickets in a VerifyElectronicHistoryFragment and
 * lets the user pick another person through a toolbar search item. The pick comes back through
 * onActivityResult, where a user id other than the current user's is passed to
 * reloadDataByChangeTargetUser.
 */
package com.nd.android.backpacksystem.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.fragment.VerifyElectronicHistoryFragment
import com.nd.android.backpacksystem.helper.ToastUtils
import com.nd.android.backpacksystem.helper.Utils
import com.nd.android.backpacksystem.manager.ElectronicTicketManager
import com.nd.commonResource.activity.SocialBaseCompatActivity
import com.nd.sdp.cq.commonres.user.UserAdapterHelper

class VerifyElectronicHistoryActivity:SocialBaseCompatActivity() {
    /**
     * Both request codes go to Utils.goToChoosePerson and are handled the same way in
     * onActivityResult.
     */
    private val REQUEST_SELECT_SEND = 2
    private val REQUEST_SELECT__FROM_ORG = 1
    /**
     * Kept so onActivityResult can send the picked user to the fragment; onCreate sets it before
     * any result can arrive.
     */
    private var verifyElectronicFragment: VerifyElectronicHistoryFragment? = null
    companion object Start{
        fun startVerifyElectronicHistoryActivity(context:Context){
            val intent = Intent(context,VerifyElectronicHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bp_verify_electronic_history_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val divider = findViewById<View>(R.id.toolbar_divider)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.bp_verify_ticket_electronic_ticket_history)
        ElectronicTicketManager.setTitleBarAlpha(toolbar,divider,resources.getColor(R.color.bp_electronic_ticket_ticket_title_bar_color),0f)

        verifyElectronicFragment = VerifyElectronicHistoryFragment.createInstance()
        supportFragmentManager.beginTransaction().replace(R.id.rl_verify_electronic_history_contain,verifyElectronicFragment!!).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //Creating Search menu item
        val mSearchMenuItem = menu?.add(0, 1, 100, null)
        // onOptionsItemSelected matches this item by id 1 to open the person picker.
        mSearchMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        //set icon using skin
        SocialBaseCompatActivity.setMenuIconFromSkin(mSearchMenuItem, R.drawable.bp_btn_search_icon_bg)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when {
            item != null && item.itemId==1 -> {
                Utils.goToChoosePerson(this,REQUEST_SELECT_SEND,REQUEST_SELECT__FROM_ORG)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing and shows no message.
        if(resultCode == Activity.RESULT_CANCELED){
            return
        }
        if(requestCode == REQUEST_SELECT_SEND || requestCode == REQUEST_SELECT__FROM_ORG){
            var userId = 0L
            if(data != null){
                val currentUserId = UserAdapterHelper.getCurrentUserUid()
                // A single uid extra takes priority. Otherwise the first entry of the uids list is
                // used, and if neither gives a value the result is dropped silently.
                var targetUid = data.getStringExtra("uid")
                if(TextUtils.isEmpty(targetUid)){
                    val uids = data.getStringArrayListExtra("uids")
                    if(uids != null && !uids.isEmpty()){
                        targetUid = uids[0]
                    }
                    if(TextUtils.isEmpty(targetUid)){
                        return
                    }
                }
                // A value that does not parse as a number leaves userId at 0 for the comparison
                // below.
                try {
                    userId = targetUid!!.toLong()
                }catch (_:NumberFormatException){}
                // Picking the current user only shows a toast, and any other id reloads the
                // fragment. For example, current user 100 and picked user 200 reloads for 200.
                if(currentUserId != userId ){
                    verifyElectronicFragment?.reloadDataByChangeTargetUser(userId)
                    return
                }
                ToastUtils.display(this,R.string.bp_can_not_pick_yourself)
                return
            }
            // Reached only when a non-cancelled result for these requests carries no data.
            ToastUtils.display(this,R.string.bp_msg_empty_uid)
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
