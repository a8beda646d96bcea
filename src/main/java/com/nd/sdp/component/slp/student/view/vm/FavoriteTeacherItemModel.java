/*
 * Wraps one favourite-teacher record as a data-binding observable and turns its raw fields into
 * display text and drawables, using the resources of the context it was built with. The selection
 * and delete-mode flags live here, not in the record. setSelected and toggleSelect both refresh
 * the bindings through notifyChange and then report the new state to the single listener set by
 * addOnSelectedChange.
 */
package com.nd.sdp.component.slp.student.view.vm;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.graphics.drawable.Drawable;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.network.entity.TeacherFavoriteBean;
import com.nd.sdp.component.slp.student.utils.FavoritesHelper;
import com.nd.sdp.component.slp.student.view.listener.OnSelectedChange;
import com.nd.smartcan.content.CsManager;

import java.math.BigDecimal;

public class FavoriteTeacherItemModel extends BaseObservable {
	private TeacherFavoriteBean mTeacher;
	public static final int DEFAULT_HEAD_PHOTO = R.drawable.slp_ic_default_student_avatar;// 默认头像
	private boolean selected;
	private boolean showDelete;
	/**
	 * Shared by every instance and created lazily from the context of whichever instance first
	 * asks for it.
	 */
	private static Drawable sDefaultPlaceHold;
	private Context mContext;
	private OnSelectedChange mChange;

	public FavoriteTeacherItemModel(Context context, TeacherFavoriteBean bean) {
		mContext = context;
		mTeacher = bean;
	}

	public TeacherFavoriteBean getTeacher() {
		return mTeacher;
	}

	@Bindable
	public String getHeadPhoto() {
		// The teacher id is parsed as a long, so an id that is not numeric throws
		// NumberFormatException here.
		return CsManager.getRealAvatar(Long.parseLong(mTeacher.getId()), null, 120);
	}

	@Bindable
	public Drawable getHeadPhotoPlaceHold() {
		if (sDefaultPlaceHold == null) {
			sDefaultPlaceHold = mContext.getResources().getDrawable(DEFAULT_HEAD_PHOTO);
		}
		return sDefaultPlaceHold;
	}

	@Bindable
	public Drawable getCourseDrawable() {
		int resId = FavoritesHelper.getCourseImageResid(mTeacher.getCourse());
		// A resource id of 0 means the course has no image, so the binding gets null instead of a
		// drawable.
		return resId == 0 ? null : mContext.getResources().getDrawable(resId);
	}

	public void setSelected(boolean select) {
		selected = select;
		// notifyChange re-reads every bindable getter, not only isSelected; the listener is called
		// after the UI refresh.
		notifyChange();
		if (mChange != null) {
			mChange.onSelected(this, selected);
		}
	}

	@Bindable
	public boolean isSelected() {
		return selected;
	}

	@Bindable
	public boolean isShowDelete() {
		return showDelete;
	}

	public void setShowDelete(boolean show) {
		this.showDelete = show;
		notifyChange();
	}

	@Bindable
	public boolean isValid() {
		return mTeacher.isValid();
	}

	public boolean isTop() {
		return mTeacher.isTop();
	}

	@Bindable
	public String getTeacherName() {
		return mTeacher.getReal_name();
	}

	@Bindable
	public String getSchoolName() {
		return mTeacher.getSchool_name();
	}

	@Bindable
	public String getProfessional() {
		return FavoritesHelper.getProfessionalTitleName(mTeacher.getProfessional_title());
	}

	@Bindable
	public String getTeachYears() {
		String teachYear = mContext.getString(R.string.slp_student_favorites_teacher_teach_year);
		// The resource string is a format pattern whose placeholder receives the teaching years.
		return String.format(teachYear, mTeacher.getTeach_years());
	}

	@Bindable
	public float getEvaluate() {
		BigDecimal bigDecimal = new BigDecimal(mTeacher.getGuide_student_evaluate());
		// Rounds half up to one decimal place, so 4.25 becomes 4.3 and 4.24 becomes 4.2, before
		// narrowing to float for the rating widget.
		double rating = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		return (float) rating;
	}

	@Bindable
	public String getGuideStudent() {
		String guideStudent = mContext.getString(R.string.slp_student_favorites_teacher_guide_student);
		return String.format(guideStudent, mTeacher.getGuide_student_count());
	}

	@Bindable
	public Drawable getGuideStateBackground() {
		int state = mTeacher.getGuide_status();
		Drawable bg = null;
		// Status codes 0, 10 and 20 map to the leave, free and busy backgrounds; any other code
		// leaves the background null.
		if (state == 0) {
			bg = mContext.getResources().getDrawable(R.drawable.slp_student_button_bg_leave);
		} else if (state == 10) {
			bg = mContext.getResources().getDrawable(R.drawable.slp_student_button_bg_free);
		} else if (state == 20) {
			bg = mContext.getResources().getDrawable(R.drawable.slp_student_button_bg_busy);
		}
		return bg;
	}

	@Bindable
	public String getGuideState() {
		int state = mTeacher.getGuide_status();
		// Uses the same three status codes as getGuideStateBackground; any other code yields an
		// empty label.
		return state == 0 ? mContext.getString(R.string.slp_student_favorites_teacher_state_leave) :
				state == 10 ? mContext.getString(R.string.slp_student_favorites_teacher_state_free) :
						state == 20 ? mContext.getString(R.string.slp_student_favorites_teacher_state_busy) : "";
	}

	public void toggleSelect() {
		selected = !selected;
		notifyChange();
		if (mChange != null) {
			mChange.onSelected(this, selected);
		}
	}


	/**
	 * Only one listener is kept, so a later call replaces the earlier one, and passing null stops
	 * the callbacks.
	 */
	public void addOnSelectedChange(OnSelectedChange mChange) {
		this.mChange = mChange;
	}
}
