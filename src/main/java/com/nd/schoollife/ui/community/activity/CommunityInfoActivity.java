/*
 * Shows a forum section's details (avatar, name, category, up to five tags and intro) and lets an
 * authorised user edit them. Section data arrives through SectionTask callbacks and is kept in
 * section, which the touch and click handlers later read. Tag and intro edits open sub-activities
 * for requests 3 and 2; a successful result reloads the section. Avatar changes go from a pop-up
 * menu (request 1) to the camera helper or the photo picker (request 101), and the chosen image is
 * uploaded. The loading flag blocks the avatar menu while an upload runs.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.forum.bean.section.ForumCategoryInfo;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.tag.ForumTagInfo;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.BitmapBlur;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;
import com.nd.schoollife.ui.common.media.CameraHelper;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.module_cloudalbum.ui.widget.CircleImageView;
import com.nd.schoollife.ui.community.adapter.TagList;
import com.nd.schoollife.ui.community.adapter.TagTextAdapter;
import com.nd.schoollife.ui.community.section.SectionTask;
import com.nd.schoollife.ui.team.view.PopMenuActivity;
import com.nd.social.rbac.aspect.annotation.RbacCheck;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.subscriptions.CompositeSubscription;

/**
 * 板块信息详情
 */
public class CommunityInfoActivity extends BaseSchoollifeActivity implements ReloadListener
{
    /**
     * One listener is shared by the sign row, the intro row and the tag grid; it tells them apart
     * by view id.
     */
    private SignTouchListener touchListener = null;
    private CircleImageView avatarView;
    private CommunityInfoOnClickListener avatarClickListener = null;

    /**
     * Holds at most five tags from the last successful load. It backs the tag grid adapter and
     * fills the extras sent to the tag editor.
     */
    private TagList tagManager = null;
    /**
     * Built from savedInstanceState and saved again in onSaveInstanceState, so a pending camera
     * capture survives the activity being recreated. Its photo Uri supplies the file that
     * uploadAvatar sends.
     */
    private CameraHelper imageHelper = null;
    /**
     * True from the start of an avatar upload until its result arrives, whether it succeeds or
     * fails.
     */
    private boolean loading = false;

    /**
     * Stays null until the first successful load, then is replaced on every later successful load.
     */
    ForumSectionInfo section = null;
    /**
     * Set only when the intro editor (request 2) reports success. finish uses it to decide whether
     * to return the intro to the caller.
     */
    boolean avatarChanged = false;

    /**
     * No header view is supplied; the call is only used to stamp lastUpdateTime.
     */
    @Override
    protected View createHeaderView(Context context) {
        lastUpdateTime = System.currentTimeMillis();
        return null;
    }

    /**
     * Sets up the toolbar with up-navigation. It then reads the section id from the
     * "LONG_TEAM_OR_COMMUNITY_ID" extra before starting the load, since the load sends that id.
     */
    @Override
    @RbacUpdate(componentIds = "com.nd.social.forum")
    protected void initContentView() {
        setContentView(R.layout.forum_activity_community_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.forum_community_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        avatarView = (CircleImageView) findViewById(R.id.civ_community_avatar);
        communityId = getIntent().getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
        loadCommunityInfo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The CompositeSubscription created here is handed to the GIF size check and released in
     * onDestroy.
     */
    @Override
    protected void initFromBundle(Bundle savedInstanceState) {
        subscriptions = new CompositeSubscription();

        touchListener = new SignTouchListener();
        avatarClickListener = new CommunityInfoOnClickListener();

        tagManager = new TagList();

        imageHelper = new CameraHelper(this, savedInstanceState);
    }

    @Override
    protected void initData() {
        findViewById(R.id.rl_community_info_sign).setOnTouchListener(touchListener);
        findViewById(R.id.rl_community_info_intro).setOnTouchListener(touchListener);
        findViewById(R.id.gv_community_info_signs).setOnTouchListener(touchListener);

        findViewById(R.id.civ_community_avatar).setOnClickListener(avatarClickListener);

        // Registering as reload listener makes onReloadClicked run loadCommunityInfo again.
        setOnReloadListener(this);
    }

    /**
     * Always fills five slots. Slot i gets "tagname"+i and "tagid"+i when a tag exists; otherwise
     * it gets "sign"+i set to "none". For example, with two tags it sends tagname0/tagid0,
     * tagname1/tagid1, and sign2 to sign4 as "none". It starts request 3.
     */
    @RbacCheck(code = "com.nd.social.forum.section_create_and_modify_button", componentId = "com.nd.social.forum")
    private void alterCommunitySign()
    {
        Intent it = new Intent(this, AlterCommunitySignActivity.class);
        it.putExtra("LONG_TEAM_OR_COMMUNITY_ID", communityId);
        for(int i = 0 ; i < 5 ; ++i)
        {
            if(i < tagManager.size())
            {
                it.putExtra("tagname" + i, tagManager.getTag(i).getName());
                it.putExtra("tagid" + i, tagManager.getTag(i).getId());
            }
            else
            {
                it.putExtra("sign" + i, "none");
            }
        }

        startActivityForResult(it, 3);
    }

    /**
     * Sends the intro text currently on screen, as a CharSequence, together with the section id
     * under request code 2.
     */
    @RbacCheck(code = "com.nd.social.forum.section_create_and_modify_button", componentId = "com.nd.social.forum")
    private void alterCommunityIntro()
    {
        Intent it = new Intent(this, AlterCommunityIntroActivity.class);
        it.putExtra("COMMUNITY_INTRO", ((TextView) findViewById(R.id.tv_community_info_intro)).getText());
        it.putExtra("LONG_TEAM_OR_COMMUNITY_ID", communityId);
        startActivityForResult(it, 2);
    }

    /**
     * The background shows a blurred copy of the avatar with radius 10. A failed blur is caught
     * and printed so the round avatar is still set.
     */
    private void setAvatar(Bitmap avatar)
    {
        ImageView bkImg = (ImageView) findViewById(R.id.iv_community_avatar_bk_img);
        try
        {
            bkImg.setImageBitmap(BitmapBlur.blur(avatar, 10));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        avatarView.setImageBitmap(avatar);
    }

    /**
     * The upload sends the section id and the file path of the camera helper's photo Uri, not the
     * bitmap. The bitmap is shown only once the server answers with a ForumSectionInfo. Operation
     * code 4103 runs in submit style.
     */
    private void uploadAvatar(final Bitmap avatar)
    {
        SectionTask.SectionTaskCallback callback = new SectionTask.SectionTaskCallback() {
            @Override
            public void onPreExecute()
            {
                // Set before the dialog appears so that showAvatarMenu ignores clicks during the
                // upload.
                loading = true;
                showLoading();
            }

            @Override
            public void onPostExecute(Object result)
            {
                dismissLoading();
                if(result != null && result instanceof ForumSectionInfo) {
                    setAvatar(avatar);

                    AppLogger.debug(CommunityInfoActivity.class.getSimpleName(), "版块详情页面 更改头像成功");
                }
                else
                {
                    // Any result that is not a ForumSectionInfo, including null, is passed to the
                    // error toast along with the fallback message.
                    MediaUtils.showErrorToast(context, result, getString(R.string.forum_change_head_fail));
                    AppLogger.debug(CommunityInfoActivity.class.getSimpleName(), "版块详情页面 更改头像失败");
                }
                // Cleared on both paths, so a failed upload does not lock the avatar menu.
                loading = false;
            }

            @Override
            public void onProgressUpdate(Object... e)
            {}
        };

        SectionTask task = new SectionTask(this, 4103, CallStyle.CALL_STYLE_SUBMIT, callback);
        String parms = imageHelper.getPhotoUri().getPath();
        task.execute(new String[]{String.valueOf(communityId), parms});
    }

    /**
     * Runs operation 4097 in init style with only the section id. On success it stores the section
     * and fills every view. On failure it shows a toast and leaves the current views as they were.
     */
    private void loadCommunityInfo()
    {
        SectionTask.SectionTaskCallback callback = new SectionTask.SectionTaskCallback() {
            @Override
            public void onPreExecute()
            {
            }

            @Override
            public void onPostExecute(Object result)
            {
                if(result != null && result instanceof ForumSectionInfo)
                {
                    section = (ForumSectionInfo) result;

                    String avatarUrl = section.getImageId();
                    // The avatar is looked up by the section's fid together with its image id
                    // rather than by a plain URL.
                    MediaUtils.displayImage3(section.getFid(),avatarUrl, avatarView, null);

                    String name = section.getName();
                    ((TextView)findViewById(R.id.tv_community_info_community_name)).setText(name);

                    ForumCategoryInfo categoryInfo = section.getCategoryInfo();
                    // If there is no category, the label keeps whatever text it already had.
                    if(categoryInfo != null)
                    {
                        ((TextView) findViewById(R.id.tv_community_info_category)).setText(categoryInfo.getName());
                    }

                    // Tags come as one comma-separated string, and only their names are set. The
                    // list is cleared first so reloads do not pile up. An empty or null string
                    // leaves the list empty, but the grid is still reset. For example,
                    // "a,b,c,d,e,f,g" builds seven tag objects and keeps a through e.
                    String tags = section.getTagList();
                    tagManager.clear();
                    if (!TextUtils.isEmpty(tags)) {
                        String[] tagsArray = tags.split(",");
                        int tagCount = tagsArray.length;
                        ForumTagInfo[] tagInfos = new ForumTagInfo[tagCount];
                        for (int i = 0; i < tagsArray.length; i++) {
                            ForumTagInfo forumTagInfo = new ForumTagInfo();
                            forumTagInfo.setName(tagsArray[i]);
                            tagInfos[i] = forumTagInfo;
                        }
                        tagManager.clear();
                        // Capping at five matches the five slots that alterCommunitySign sends.
                        tagCount = (tagCount < 5) ? tagCount : 5;
                        for (int i = 0; i < tagCount; i++) {
                            tagManager.addTag(tagInfos[i]);
                        }
                    }
                    ((GridView) findViewById(R.id.gv_community_info_signs)).setAdapter(new TagTextAdapter(CommunityInfoActivity.this, tagManager, true));

                    ((TextView) findViewById(R.id.tv_community_info_intro)).setText(section.getIntro());

                    ((ScrollView) findViewById(R.id.sv_community_info)).setVisibility(View.VISIBLE);
                    // The scroll view is made visible only on this success path.
                    AppLogger.debug(CommunityInfoActivity.class.getSimpleName(), "版块详情界面 获取版块详情成功");
                }
                else
                {
                    MediaUtils.showErrorToast(CommunityInfoActivity.this, result, getString(R.string.forum_loading_faild));
                    AppLogger.debug(CommunityInfoActivity.class.getSimpleName(), "版块详情界面 获取版块详情失败");
                }
            }

            @Override
            public void onProgressUpdate(Object... e)
            {
            }
        };

        SectionTask task = new SectionTask(this, 4097, CallStyle.CALL_STYLE_INIT, callback);
        task.execute(new String[]{String.valueOf(communityId)});
    }

    /**
     * Acts only on ACTION_UP. An editor opens only when the section owner's uid equals the current
     * user's uid. Returning false lets the view go on handling the touch.
     */
    private class SignTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if(event.getAction() == MotionEvent.ACTION_UP)
            {
                int id = v.getId();
                if (id == R.id.rl_community_info_sign || id == R.id.gv_community_info_signs)
                {
                    if(section.getUid() == SchoolLifeUtil.getCurrentUid()) {
                        alterCommunitySign();
                    }
                }
                else if (id == R.id.rl_community_info_intro)
                {
                    if(section.getUid() == SchoolLifeUtil.getCurrentUid()) {
                        alterCommunityIntro();
                    }
                }
            }
            return false;
        }
    }

    /**
     * Does nothing while an upload is running. The buttons are paired with actions: camera with 1,
     * photos with 2, and cancel and the backdrop with 0. onActivityResult treats result code 1
     * from request 1 as camera and 2 as photo picker.
     */
    private void showAvatarMenu()
    {
        if (loading)
        {
            return;
        }

        int[] items = {R.id.btn_chage_img_from_camera, R.id.btn_chage_img_from_photos, R.id.btn_chage_img_cancel
                , R.id.rl_chage_usr_img_popmenu};
        int[] actions = {1, 2, 0, 0};
        Intent intent = PopMenuActivity.getPopMenuIntent(this, R.layout.forum_popmenu_change_usrimg, items, actions, 4);
        startActivityForResult(intent, 1);
    }

    /**
     * Requests 2 (intro) and 3 (tags) reload on result code 1. Request 1 routes the menu choice,
     * and request 101 takes the picker's selection. Every other request code, including 2 and 3,
     * falls into the last branch for the camera helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 2 && resultCode == 1)
        {
            this.lastUpdateTime = System.currentTimeMillis();
            loadCommunityInfo();

            // Marks the change so that finish hands the intro back to the caller.
            avatarChanged=true;
        }

        if(requestCode == 3 && resultCode == 1)
        {
            this.lastUpdateTime = System.currentTimeMillis();
            loadCommunityInfo();
        }

        if(requestCode == 1) {
            if(resultCode == 1)
            {
                imageHelper.openCamera();
            }
            else if(resultCode == 2)
            {
                openPhotoPicker();
            }
        }
        else if (requestCode == 101) {
            // 从图片选择器的结果中取出所选图片
            if (data == null) {
                return;
            }
            PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
            List<Uri> imageUris = result.getUriList();
            if (imageUris != null && !imageUris.isEmpty()) {
                // Only the first selected Uri is used, matching the picker's maximum count of one.
                // The size check receives the subscriptions and the camera helper.
                PostTextUtils.checkGifUriSize(imageUris.get(0), this, subscriptions, imageHelper);
            }
        } else
        {
            this.lastUpdateTime = System.currentTimeMillis();

            // An upload starts only when the helper turns this result into a bitmap.
            Bitmap avatar = imageHelper.handleActivityResult(requestCode, resultCode, data);
            if(avatar != null)
            {
                uploadAvatar(avatar);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开图片选择器
     */
    private void openPhotoPicker() {
        // Request code 101 must match the branch in onActivityResult. The picker allows a single
        // image, shows a camera tile and excludes video.
        PhotoPickerActivity.startWithConfig(
                this,
                101,
                new PickerConfig
                        .Builder()
                        .setMaxCount(1)
                        .setShowCamera(true)
                        .setVideo(false)
                        .setDoneTextRes(R.string.forum_finish)
                        .build());
    }

    private class CommunityInfoOnClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.civ_community_avatar)
            {
                getAvatarClick();
            }
        }

        /**
         * Reports the click first. It then stops silently if the section role may not edit, and
         * shows a toast if there is no network, before opening the menu.
         */
        @RbacCheck(code = "com.nd.social.forum.section_create_and_modify_button", componentId = "com.nd.social.forum")
        private void getAvatarClick()
        {
            EventReporter.getInstance().reportEvent(CommunityInfoActivity.this, "social_forum_section_action_click_avatar");

            if(! RoleAuthority.CommunityRole.isAlterCommunityInfoEnable(section.getRole()))
            {
                return;
            }

            if(! NetworkUtils2.isNetworkAvailable(CommunityInfoActivity.this))
            {
                ToastUtil2.showMessage(CommunityInfoActivity.this, getString(R.string.forum_network_error));
                return;
            }
            showAvatarMenu();
        }
    }

    /**
     * Goes through the overridden finish so the intro result can be set.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public void finish()
    {
        // When the intro changed, the caller receives RESULT_OK and the section's intro under
        // "forum_intro_change".
        if(avatarChanged){
            Intent intent = new Intent();
            intent.putExtra("forum_intro_change",section.getIntro());
            setResult(RESULT_OK,intent);
        }
        super.finish();
    }

    @Override
    public void onReloadClicked() {
        loadCommunityInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Guarded so that saving state works even if the helper was never created.
        if(imageHelper!=null){
            imageHelper.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Filled from the intent in initContentView and sent as a string to every SectionTask.
     */
    String communityId;
    private CompositeSubscription subscriptions;
    private long lastUpdateTime = 0;

    @Override
    protected void onDestroy()
    {
        // Releases every subscription the GIF size check added.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
