/*
 * Builds one editable award-information field as a fragment, set up from a serializable schema,
 * and for mobile fields flagged for operator lookup shows the carrier found by a background query
 * next to the input. Given a schema, getFragment creates the fragment, packs the schema into its
 * arguments and installs a listener; given a fragment, it returns it unchanged. The fragment reads
 * the schema back in onCreate, applies label, hint, numeric input and length limit in
 * onCreateView, and forwards text changes and focus loss to the listener. Lookup results return on
 * the main thread through setOperatorData, which hides the label when the result is empty.
 */
package com.nd.android.store.view.widget

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.nd.android.store.R
import com.nd.android.store.util.AddressObservables
import com.nd.social.trade.sdk.address.bean.AwardInformationSchema
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StoreRechargeNormalEditWidget : StoreRechargeEditView {

    /**
     * Set only by the schema constructor; when null, getFragment skips building and returns the
     * fragment given to the other constructor.
     */
    private var awardInformationSchema: AwardInformationSchema? = null
    /**
     * With the schema constructor this is assigned only inside getFragment, so calling getContent
     * or setOperatorData first throws an uninitialized-property error.
     */
    private lateinit var awardInformationEditFragment: AwardInformationEditFragment

    constructor(awardInformationSchema: AwardInformationSchema) : super() {
        this.awardInformationSchema = awardInformationSchema
    }

    constructor(awardInformationEditFragment: Fragment) : super() {
        this.awardInformationEditFragment = awardInformationEditFragment as AwardInformationEditFragment
    }

    /**
     * Each call with a schema builds a new fragment and replaces the stored one, so getContent
     * then reads the newest fragment.
     */
    override fun getFragment(): Fragment {
        if (awardInformationSchema != null) {
            awardInformationEditFragment = AwardInformationEditFragment()
            val bundle = Bundle()
            // This key must match the one read in AwardInformationEditFragment.onCreate, or the
            // fragment gets no schema and shows a bare layout.
            bundle.putSerializable("PHONE_WIDGET_FRAGMENT_BUILD_INFO_KEY", awardInformationSchema)
            awardInformationEditFragment.arguments = bundle
            awardInformationEditFragment.setTextOrFocusChangeListener(object : AwardInformationEditFragment.ItemTextListener{
                // Holds the in-flight text-change lookup so the next edit can cancel it.
                private var lookup: Subscription? = null

                override fun textChangeListener(text: String) {
                    // Each edit drops the pending lookup, so only the current text sets the label.
                    lookup?.unsubscribe()
                    // Look up the operator once a full 11-digit mobile number has been typed
                    if (text.length==11 && awardInformationSchema!!.additional!=null &&awardInformationSchema!!.additional!!.operator!=null
                        &&awardInformationSchema!!.additional!!.operator!!) {
                            // The query runs on the io scheduler and is delivered on the main
                            // thread, where setOperatorData touches views.
                            lookup = AddressObservables.queryMobileLocation(text)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Subscriber<String>() {
                                    override fun onCompleted() {}
                                    // A failed query clears the label instead of leaving a carrier
                                    // from an earlier number.
                                    override fun onError(e: Throwable) {
                                        setOperatorData("")
                                    }
                                    override fun onNext(s: String) {
                                        setOperatorData(s)
                                    }
                                })
                    }else{
                        // Any other length, such as 10 or 12 digits, hides the label right away.
                        setOperatorData("")
                    }
                }

                // The fragment calls this only on focus loss; unlike textChangeListener it queries
                // any non-empty text whatever its length, and keeps no Subscription, so later
                // edits do not cancel it.
                override fun focusChangeListener(text: String,focus:Boolean) {
                    if(!focus && !TextUtils.isEmpty(text)){
                        if(awardInformationSchema!!.additional!=null &&awardInformationSchema!!.additional!!.operator!=null&&awardInformationSchema!!.additional!!.operator!!) {
                            AddressObservables.queryMobileLocation(text)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Subscriber<String>() {
                                    override fun onCompleted() {}
                                    override fun onError(e: Throwable) {
                                        setOperatorData("")
                                    }

                                    override fun onNext(s: String) {
                                        setOperatorData(s)
                                    }
                                })
                        }else{
                            setOperatorData("")
                        }
                    }
                }
            })
        }
        return awardInformationEditFragment
    }

    /**
     * Skips the update when the fragment has no activity or it is finishing, so a query that
     * completes after the screen closes changes nothing.
     */
    internal fun setOperatorData(content: String) {
        if(awardInformationEditFragment.activity!=null &&!awardInformationEditFragment.activity!!.isFinishing){
            awardInformationEditFragment.setOperatorData(content)
        }

    }

    /**
     * Reads the EditText through the fragment's view, so the view must already be created.
     */
    override fun getContent(): String {
        return awardInformationEditFragment.content
    }

    override fun saveNumAsHistory(phoneLocation: String) {

    }

    class AwardInformationEditFragment : Fragment() {
        private var mAwardInformationSchema: AwardInformationSchema? = null
        private var textListener: ItemTextListener? = null
        /**
         * Set in onCreateView when the operator flag is true; together with type "mobile" it
         * decides whether the text and focus listeners are attached.
         */
        private var needIdentifyAttribution=false
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Null when no arguments were set, as when a fragment is created without them;
            // onCreateView then skips all schema setup.
            mAwardInformationSchema = arguments?.getSerializable("PHONE_WIDGET_FRAGMENT_BUILD_INFO_KEY") as AwardInformationSchema?
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val view = inflater.inflate(R.layout.store_goods_award_normal_edit_item, container, false)

            if (mAwardInformationSchema != null) {
                // Local copy of the field lets the compiler smart-cast it to non-null for the rest
                // of the block.
                val mAwardInformationSchema = this.mAwardInformationSchema

                (view.findViewById<View>(R.id.award_information_name_tip) as TextView).text = if (mAwardInformationSchema!!.required) context!!.getString(R.string.store_recharge_infomation_must_fill) else " "

                // A null placeholder keeps whatever hint the layout defines.
                if (mAwardInformationSchema.placeHolder != null) {
                    (view.findViewById<View>(R.id.award_information_content) as EditText).hint = mAwardInformationSchema.placeHolder
                }

                (view.findViewById<View>(R.id.award_information_name) as TextView).text = mAwardInformationSchema.awardSchemaName + " :"

                // numLock and operator are nullable Booleans; null is treated the same as false.
                if (mAwardInformationSchema.additional != null) {
                    if (mAwardInformationSchema.additional!!.numLock != null) {
                        if (mAwardInformationSchema.additional!!.numLock!!) {
                            (view.findViewById<View>(R.id.award_information_content) as EditText).inputType = InputType.TYPE_CLASS_NUMBER
                        }
                    }
                    if (mAwardInformationSchema.additional!!.operator != null) {
                        if (mAwardInformationSchema.additional!!.operator!!) {
                            needIdentifyAttribution=true
                        }
                    }
                }
                // A maxLength of 11, for example, installs a single LengthFilter that replaces any
                // filters set in the layout.
                if (mAwardInformationSchema.maxLength != null) {
                    (view.findViewById<View>(R.id.award_information_content) as EditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(mAwardInformationSchema.maxLength!!))
                }
                // If either condition fails, no listener is attached and no lookup is ever
                // triggered from this field.
                if (mAwardInformationSchema.type == "mobile" && needIdentifyAttribution) {
                    (view.findViewById<View>(R.id.award_information_content) as EditText).addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                        }
                        // Passes the whole current text on every change, so the listener sees each
                        // keystroke's full value.
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            if (textListener != null) textListener!!.textChangeListener(s.toString())
                        }
                        override fun afterTextChanged(s: Editable) {

                        }
                    })
                    (view.findViewById<View>(R.id.award_information_content) as EditText).onFocusChangeListener = object: View.OnFocusChangeListener {
                        override fun onFocusChange(v: View, hasFocus: Boolean) {
                            // Gaining focus is ignored, so focusChangeListener is only ever called
                            // with false.
                            if(!hasFocus){
                                if (textListener != null) textListener!!.focusChangeListener((view.findViewById<View>(R.id.award_information_content) as EditText).text.toString(),hasFocus)
                            }
                        }
                    }
                }
            }
            return view
        }
        val content: String
            get() {
                return (view!!.findViewById<View>(R.id.award_information_content) as EditText).text.toString()
            }
        fun setOperatorData(content: String) {
            // The cast to a nullable TextView lets a layout without tv_store_operator skip the
            // update; the fragment's view itself must exist.
            if ((view!!.findViewById<View>(R.id.tv_store_operator) as TextView?)!=null) {
                // An empty string, sent on error or a non-matching length, hides the label;
                // otherwise it shows the value in parentheses.
                if(TextUtils.isEmpty(content)){
                    (view!!.findViewById<View>(R.id.tv_store_operator) as TextView).visibility=View.GONE
                }else{
                    (view!!.findViewById<View>(R.id.tv_store_operator) as TextView).visibility=View.VISIBLE
                    (view!!.findViewById<View>(R.id.tv_store_operator) as TextView).text="($content)"
                }
            }

        }
        /**
         * Without this call the fragment's text and focus events are dropped, since both listeners
         * check for null.
         */
        fun setTextOrFocusChangeListener(textListener : ItemTextListener){
            this.textListener = textListener
        }

        interface ItemTextListener{
            fun textChangeListener(text : String)
            fun focusChangeListener(text : String,focus:Boolean)
        }
    }
}
