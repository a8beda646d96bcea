/*
 * Each row pairs a course with a dropdown for choosing its target class: a label shows the course
 * name and source class, and a spinner lists a placeholder followed by the bean's candidate
 * classes. A spinner pick writes the class id and name back into the bean bound to that row, so
 * the adapter's list holds the user's choices. Binding restores the spinner to the entry whose id
 * matches the bean's target id. The bean is Parcelable and Serializable, and its parcel layout is
 * six strings, then a count, then the items.
 */
package com.nd.sdp.component.slp.student.ui.adapter

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.nd.sdp.component.slp.student.R
import com.nd.sdp.component.slp.student.network.resp.SdpSchoolClassResp
import com.nd.sdp.component.slp.student.network.resp.SdpSchoolClassResp.SdpSchoolClass
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter
import java.io.Serializable
import java.util.ArrayList

/**
 * 展示课程及其目标班级选择的Adapter
 */
class SlpStuCourseClassAdapter(private val mContext: Activity, private var mList: MutableList<SdpCourseClassBean>) : RecyclerView.Adapter<SlpStuCourseClassAdapter.ItemHolder>() {

    /**
     * Read only in onBindViewHolder, so a change through setEnabled reaches a row only when that
     * row is bound again.
     */
    private var mIsEnabled: Boolean = true

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.slp_item_mobile_learning_class, viewGroup, false)
        val holder = ItemHolder(view)
        holder.spChangeClassTeachingClass.adapter = holder.spAdapter
        // The listener is attached once per holder and reads holder.sdpCourseClassBean when it
        // fires, so it updates whichever bean the recycled holder shows at that moment. Selections
        // set during binding can also reach it, which writes the matched entry back into the bean.
        holder.spChangeClassTeachingClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                holder.sdpCourseClassBean?.targetClassId = holder.spAdapter.getItem(position)?.id
                holder.sdpCourseClassBean?.targetClassName = holder.spAdapter.getItem(position)?.name
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val adapterBean = mList[position]
        // The bean is stored before the spinner is refilled, so any selection callback from this
        // bind writes to the new bean and not the previous one.
        holder.sdpCourseClassBean = adapterBean


        // A null source class name is shown as the "none" string.
        holder.tvName.text = mContext.getString(
            R.string.slp_student_colon,
            adapterBean.courseName,
            adapterBean.sourceClassName ?: mContext.getString(R.string.slp_student_none)
        )

        // Clearing drops the candidates of the row this holder showed before, because every holder
        // keeps its own spinner adapter.
        holder.spAdapter.clear()
        // 首项为"选择班级"的占位项
        holder.spAdapter.add(
            SdpSchoolClassResp.SdpSchoolClass(
                null,
                "",
                mContext.getString(R.string.slp_stu_select_class),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        )
        // Candidates follow the placeholder in list order, so three items give four entries with
        // the classes at indexes 1 to 3.
        holder.spAdapter.addAll(adapterBean.items)
        holder.spAdapter.notifyDataSetChanged()

        // The placeholder is selected first; a matching class, if any, then replaces it, so no
        // selection carries over from the row this holder showed before.
        holder.spChangeClassTeachingClass.setSelection(0)
        // The first entry whose id equals targetClassId is selected. For example, items [A, B]
        // with target B select index 2. With no match, index 0 stays selected.
        for (i in 0 until holder.spAdapter.count) {
            if (holder.spAdapter.getItem(i)?.id == adapterBean.targetClassId) {
                holder.spChangeClassTeachingClass.setSelection(i)
                break
            }
        }

        holder.spChangeClassTeachingClass.setEnabled(mIsEnabled)
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    fun getItem(position: Int): SdpCourseClassBean? {
        // A position outside the list returns null instead of throwing.
        return if (position >= 0 && position < mList.size) mList[position]  else null
    }

    fun reset() {
        mList.clear()
    }

    /**
     * mList is the list passed to the constructor, so clearing and refilling it also changes the
     * caller's list.
     */
    fun refreshData(list: List<SdpCourseClassBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun appendData(list: List<SdpCourseClassBean>) {
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(data: SdpCourseClassBean) {
        mList.add(data)
    }

    fun setEnabled(enabled: Boolean) {
        mIsEnabled = enabled
    }

    inner class ItemHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var sdpCourseClassBean: SdpCourseClassBean? = null
        internal var view: View = itemView
        internal var tvName: TextView = itemView.findViewById(R.id.tv_name)
        internal var spChangeClassTeachingClass: Spinner = itemView.findViewById(R.id.sp_change_class_teaching_class)
        internal var spAdapter = SlpArrayAdapter<SdpSchoolClass>(mContext, ArrayList())
    }


    data class SdpCourseClassBean(
        val course: String?,
        val courseName: String?,
        @SerializedName("source_class_id")
        val sourceClassId: String?,
        @SerializedName("source_class_name")
        val sourceClassName: String?,
        @SerializedName("target_class_id")
        var targetClassId: String?,
        @SerializedName("target_class_name")
        var targetClassName: String?,
        val items: MutableList<SdpSchoolClass> = mutableListOf()
    ) : Parcelable, Serializable {
        /**
         * Fields are read in the same order writeToParcel writes them, and any change to one side
         * must be made on the other.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // 数量后紧跟各班级数据，不带空值标记
            MutableList(parcel.readInt()) { SdpSchoolClass.CREATOR.createFromParcel(parcel) as SdpSchoolClass }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(course)
            parcel.writeString(courseName)
            parcel.writeString(sourceClassId)
            parcel.writeString(sourceClassName)
            parcel.writeString(targetClassId)
            parcel.writeString(targetClassName)
            // The count goes first so the reading constructor knows how many classes to create
            // before it builds the list.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR lets Android find the static CREATOR field it needs to
         * rebuild beans from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<SdpCourseClassBean> {
            override fun createFromParcel(parcel: Parcel): SdpCourseClassBean {
                return SdpCourseClassBean(parcel)
            }

            override fun newArray(size: Int): Array<SdpCourseClassBean?> {
                return arrayOfNulls(size)
            }
        }


    }


}
