/*
 * Hosts a ticket history list: onCreate puts a new ElectronicTicketFragment from
 * createInstance(null, true) into rl_electronic_history_contain, and the header back button and
 * the up action both just finish the activity.
 */
package com.nd.android.backpacksystem.activity

import android.os.Bundle
import android.widget.ImageButton
import com.nd.android.backpacksystem.R
import com.nd.android.backpacksystem.fragment.ElectronicTicketFragment
import com.nd.commonResource.activity.SocialBaseCompatActivity

class ElectronicHistoryActivity:SocialBaseCompatActivity(){
    private lateinit var electronicFragment: ElectronicTicketFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bp_electronic_ticket_history)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        electronicFragment = ElectronicTicketFragment.createInstance(null, true)
        // Uses replace rather than add, so after the commit the container holds only this
        // fragment.
        supportFragmentManager.beginTransaction().replace(R.id.rl_electronic_history_contain, electronicFragment).commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
