/*
 * Helpers for the favorites screens: they wrap teacher favorites in item models, turn
 * professional-title codes into display names using a lazily loaded code list, build the delete
 * and pin menu dialog, map course codes to icons, and supply sample teacher data. All members are
 * static and share only the cached title list.
 */
package com.nd.sdp.component.slp.student.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.network.entity.TeacherFavoriteBean;
import com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherItemModel;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.ArrayList;
import java.util.List;

public class FavoritesHelper {
    public FavoritesHelper() {
    }

    /**
     * Filled on first use and kept for the process; a null result from the data store is not kept,
     * so the next call asks again.
     */
    private static List<CommonCodeItemBean> sProfessionalList = null;

    private static List<CommonCodeItemBean> getProfessionalList() {
        if (null == sProfessionalList) {
            sProfessionalList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
        }
        return sProfessionalList;
    }

    /**
     * Wraps each bean in input order; a null list yields an empty list, never null.
     */
    public static List<FavoriteTeacherItemModel> transfer(Context context, List<TeacherFavoriteBean> teacherList) {
        List<FavoriteTeacherItemModel> list = new ArrayList<>();
        if (teacherList != null) {
            for (TeacherFavoriteBean bean : teacherList) {
                FavoriteTeacherItemModel model = new FavoriteTeacherItemModel(context, bean);
                list.add(model);
            }
        }
        return list;
    }


    /**
     * An empty or null code gives an empty string; otherwise the first entry with an equal code
     * supplies the name, and the code itself comes back when the list is missing or has no match,
     * e.g. "L5" with no such entry returns "L5".
     */
    public static String getProfessionalTitleName(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }

        String name = null;
        List<CommonCodeItemBean> mProfessionalList = getProfessionalList();

        //职称列表为空时直接返回编码
        if (mProfessionalList == null || mProfessionalList.isEmpty()) {
            return code;
        }

        for (CommonCodeItemBean itemBean : mProfessionalList) {
            if (code.equals(itemBean.getCode())) {
                name = itemBean.getName();
                break;
            }
        }

        if (name == null) {
            name = code;
        }
        return name;
    }

    /**
     * Items depend on both flags: delete is always first, the second item is top-cancel when
     * pinned or top when valid and unpinned, and an invalid unpinned favorite gets delete alone.
     */
    public static AlertDialog createItemMenuWindow(Activity activity, final OnMenuClickListener listener, final boolean isTop, final boolean isValid) {
        AlertDialog.Builder menuWindow = new AlertDialog.Builder(activity);
        String deleteStr = activity.getString(R.string.slp_student_favorites_item_menu_delete);
        String topStr = activity.getString(R.string.slp_student_favorites_item_menu_top);
        String topCancel = activity.getString(R.string.slp_student_favorites_item_menu_top_cancel);

        String[] manuItems;
        if (isValid) {
            if (isTop) {
                manuItems = new String[]{deleteStr, topCancel};
            } else {
                manuItems = new String[]{deleteStr, topStr};
            }
        } else {
            if (isTop) {
                manuItems = new String[]{deleteStr, topCancel};
            } else {
                manuItems = new String[]{deleteStr};
            }
        }

        // which is the index into manuItems, so this branch must mirror the array built above; a
        // null listener makes every click a no-op.
        menuWindow.setItems(manuItems, (dialogInterface, which) -> {
            if (isValid) {
                if (which == 0) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (which == 1) {
                    if (isTop) {
                        if (listener != null) {
                            listener.onTopCancel();
                        }
                    } else {
                        if (listener != null) {
                            listener.onTop();
                        }
                    }
                }
            } else {
                if (which == 0) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (isTop) {
                    if (listener != null) {
                        listener.onTopCancel();
                    }
                }
            }
        });

        AlertDialog dialog = menuWindow.create();
        // Must come before the dialog is shown, since window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public interface OnMenuClickListener {
        void onDelete();

        void onTop();

        void onTopCancel();
    }

    /**
     * courseCode must not be null, since switching on a null String throws NullPointerException;
     * unknown codes return 0, which is not a valid resource id.
     */
    public static int getCourseImageResid(String courseCode) {
        int resid = 0;
        switch (courseCode) {
            case "CN":
                resid = R.drawable.slp_ic_course_cn;
                break;
            case "MA":
                resid = R.drawable.slp_ic_course_ma;
                break;
            case "EN":
                resid = R.drawable.slp_ic_course_en;
                break;
            case "CH":
                resid = R.drawable.slp_ic_course_ch;
                break;
            case "BI":
                resid = R.drawable.slp_ic_course_bi;
                break;
            case "GE":
                resid = R.drawable.slp_ic_course_ge;
                break;
            case "PH":
                resid = R.drawable.slp_ic_course_ph;
                break;
            case "PO":
                resid = R.drawable.slp_ic_course_po;
                break;
            case "HI":
                resid = R.drawable.slp_ic_course_hi;
                break;
            case "DF":
                resid = R.drawable.slp_ic_course_df;
                break;
            default:
                break;
        }

        return resid;
    }

    /**
     * Builds three fixed teacher favorites, two valid and one not, with different courses, title
     * codes and guide statuses, covering both validity states.
     */
    public static List<TeacherFavoriteBean> createData() {

        List<TeacherFavoriteBean> items = new ArrayList<>();
        TeacherFavoriteBean bean = new TeacherFavoriteBean();
        bean.setValid(true);
        bean.setReal_name("赵一");
        bean.setSchool_name("北京师范大学附属中学");
        bean.setGuide_student_count(1314);
        bean.setTeach_years("4");
        bean.setGuide_status(0);
        bean.setGuide_student_evaluate("4.0");
        bean.setCourse("CH");
        bean.setId("2323");
        bean.setProfessional_title("L0");
        items.add(bean);

        TeacherFavoriteBean bean1 = new TeacherFavoriteBean();
        bean1.setValid(true);
        bean1.setReal_name("钱二");
        bean1.setSchool_name("北京师范大学附属中学");
        bean1.setGuide_student_count(15469);
        bean1.setTeach_years("15");
        bean1.setGuide_status(20);
        bean1.setGuide_student_evaluate("3.432");
        bean1.setCourse("MA");
        bean1.setId("23213");
        bean1.setProfessional_title("L5");
        items.add(bean1);


        TeacherFavoriteBean bean2 = new TeacherFavoriteBean();
        bean2.setValid(false);
        bean2.setReal_name("孙三");
        bean2.setSchool_name("北京师范大学附属中学");
        bean2.setGuide_student_count(15469);
        bean2.setTeach_years("10");
        bean2.setGuide_status(10);
        bean2.setGuide_student_evaluate("1.432");
        bean2.setCourse("MA");
        bean2.setId("232131");
        bean2.setProfessional_title("L3");
        items.add(bean2);

        return items;
    }
}
