/*
 * Wraps one resource list entry for data binding and can also carry teacher-recommendation data:
 * teacher, date, completion rate, urge state and average progress. The one-argument constructor
 * delegates with empty recommendation values and turns on the rating bar, which the full
 * constructor leaves off. Resources are fetched from the application context at construction, not
 * passed in. Bean progress is treated as a fraction of 1 and scaled by 100 for the text and the
 * progress bar. Recommendation dates are reformatted to year-month-day for the title.
 */
package com.nd.slp.res.vm;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.slp.res.R;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 列表Item项.
 * <p>
 * 对于MVVM中的M, 原则上任何情况下都不主动处理UI的显示前/后逻辑.
 * 相应的,命名时候不应包含有显示/展示等字字样的字段.
 * 包括业务一致的字段UI可能不显示等.
 * <p/>
 */
public class ResourceItemModel extends BaseObservable {

    /**
     * Upper bound for the progress bar; it matches the factor of 100 used to scale the bean's
     * progress.
     */
    private final int MAXPROGRESS = 100;
    private Resources resources;
    private ResourceItemBean itemBean;

    private String teacherName;
    private String recommendDate;

    private String teacherId;
    private long recommendId;

    private float avgProgess;
    private boolean isTeacherRecommend;
    private String finshRate;
    private boolean isUrged;
    private int isUrgedFrom;
    private boolean isRatingBarDisplay;//是否显示星星

    public ResourceItemModel(ResourceItemBean itemBean, boolean isTeacherRecommend, long recommendId, String teacherId,
                             String teacherName, String recommentDate, String finshRate, boolean isUrged, int isUrgedFrom, float avgProgess) {
        this.itemBean = itemBean;
        this.isTeacherRecommend = isTeacherRecommend;
        this.recommendId = recommendId;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.recommendDate = recommentDate;
        // Resources come from the application context obtained through AppFactory, so an app
        // instance must exist before any item is built.
        this.resources = AppFactory.instance().getIApfApplication().getApplicationContext().getResources();
        this.finshRate = finshRate;
        this.isUrged = isUrged;
        this.isUrgedFrom = isUrgedFrom;
        this.avgProgess = avgProgess;
        this.isRatingBarDisplay = false;
    }

    public ResourceItemModel(ResourceItemBean itemBean) {
        this(itemBean, false, 0, null, null, null, null, false, 0, 0.0f);
        // Runs after the delegated constructor has set the flag to false, so only plain list items
        // show the rating stars.
        this.isRatingBarDisplay = true;
    }

    public int getRecommendId() {
        // Casts the stored long to int and keeps only its low 32 bits.
        return (int) recommendId;
    }

    public ResourceItemBean getItemBean() {
        return itemBean;
    }

    @Bindable
    public String getTitle() {
        return itemBean.getTitle();
    }

    @Bindable
    public String getCreatorRealName() {
        return itemBean.getCreator_real_name();
    }

    @Bindable
    public String getCover() {
        return itemBean.getCover();
    }

    @Bindable
    public boolean isMasterRes() {
        return !JurisdictionUtils.isJurisdiction && "master".equals(itemBean.getOrigin());
    }

    @Bindable
    public boolean isRatingBarDisplay() {
        return isRatingBarDisplay;
    }

    @Bindable
    public boolean isRecommendRes() {
        return "local,third".equals(itemBean.getOrigin());
    }

    @Bindable
    public boolean isExcellentRes() {
        return itemBean.is_excellent();
    }

    @Bindable
    public int getPlayCount() {
        return itemBean.getPlay_count();
    }

    @Bindable
    public float getWeightedPoint() {//设置星级
        //取小数点后一位 四舍五入
        BigDecimal bd = new BigDecimal(String.valueOf(itemBean.getWeighted_point()));
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return (float) bd.doubleValue();
    }

    @Bindable
    public String getUserAvatar() {
        Long userId = 0l;
        try {
            userId = Long.valueOf(itemBean.getCreator_id());
        } catch (NumberFormatException e) {
        }
        return CsManager.getRealAvatar(userId, null, 80);
    }

    @Bindable
    public String getProgress() {
        // The cast truncates rather than rounds; for example, a progress of 0.456 becomes 45.
        int progress = (int) (itemBean.getProgress() * 100);
        return String.format(resources.getString(R.string.slp_res_center_progress_number), progress);
    }

    //ProgressBar.setProgress 只接收int值,不能接收float
    @Bindable
    public int getIntProgress() {
        return (int) (itemBean.getProgress() * 100);
    }

    @Bindable
    public int getMaxProgress() {
        return MAXPROGRESS;
    }

    /**
     * 特殊状态的展示.
     *
     * @return true 普通样式, false 下架和删除的样式
     */
    @Bindable
    public boolean isValidated() {
        // Both conditions are required: an item that is valid but deleted still gets the removed
        // style.
        return itemBean.is_valid() && !itemBean.is_deleted();
    }


    @Bindable
    public boolean isTeacherRecommend() {
        return isTeacherRecommend;
    }

    /**
     * 是否显示教师推荐标题.
     */
    @Bindable
    public boolean isShowRecommendTeacher() {
        // The recommendation title shows whenever a teacher id is present, independent of the
        // isTeacherRecommend flag.
        return !TextUtils.isEmpty(teacherId);
    }

    @Bindable
    public String getTeacherRecommendTitle() {
        // The date comes first and then the teacher name; each falls back to "" when missing or,
        // for the date, unparseable.
        return String.format(resources.getString(R.string.slp_res_teacher_recommend_item_title), getRecommendDate(), getTeacherName());
    }

    @Bindable
    public String getFinshRate() {
        return resources.getString(R.string.slp_res_rate) + finshRate;
    }

    @Bindable
    public String getUrgedStr() {
        return isUrged ? resources.getString(R.string.slp_res_center_urged_ok) : resources.getString(R.string.slp_res_center_urged);
    }

    @Bindable
    public boolean isUrged() {
        // Example: an average progress of 1.0 scales to 100 and gives false, while 0.999 truncates
        // to 99 and gives true. Any item already urged gives false.
        return !isUrged && ((int) (avgProgess * 100) != 100);
    }

    @Bindable
    public int getUrgedTextColor() {
        // Uses the same condition as isUrged(): the theme color when urging is still possible, and
        // the other color otherwise.
        return (!isUrged
                && ((int) (avgProgess * 100) != 100))
                ? resources.getColor(R.color.slp_theme_color) : resources.getColor(R.color.slp_color_999999);
    }

    @Bindable
    public boolean isShowUrged() {
        // The urge control is shown only when isUrgedFrom is exactly 1; the one-argument
        // constructor passes 0.
        return isUrgedFrom == 1;
    }


    private String getTeacherName() {
        return !TextUtils.isEmpty(teacherName) ? teacherName : "";
    }

    private String getRecommendDate() {
        if (!TextUtils.isEmpty(recommendDate)) {
            try {
                // Expects a timestamp with milliseconds and a numeric zone offset. A string in any
                // other form prints the stack trace and falls through to "".
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Date date = sdf1.parse(recommendDate);

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                // Formatted in the device's default time zone, so the calendar day can differ from
                // the day in the source offset.
                return sdf2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
