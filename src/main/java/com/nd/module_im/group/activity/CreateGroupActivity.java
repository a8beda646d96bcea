/*
 * Collects a group name, introduction and join policy, then creates the group in the background
 * with the member list passed in the launching intent. The confirm menu item calls submitForm,
 * which reads and trims the inputs, checks the name and hands off to createGroup2; that runs the
 * SDK call on an io scheduler and delivers the result on the main thread. On success the activity
 * sets RESULT_OK, finishes and opens a chat for the new group id; on failure it shows a toast.
 * Form values and the created group survive recreation through the saved-state bundle, and the
 * pending subscription is cancelled in onDestroy.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.ResourceIds;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ChatNavigator;
import com.nd.module_im.group.error.GroupErrorMessages;
import com.nd.module_im.im.util.MenuIconHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 创建群组
 */
public class CreateGroupActivity extends BaseIMCompatActivity {

    private static final String EVENT_NAME = "IM_group_start";
    /**
     * The name input is cut to this many characters by a LengthFilter, so pasting 70 characters
     * keeps only the first 64.
     */
    private static final int CREATE_GROUP_NAME_LIMIT_LENGTH = 64;
    /**
     * Sentinel returned by validateInput on success; any other return value is an error message to
     * show.
     */
    private static final String VALIDATE_INPUT_TRUE = "validate_input_true";
    /**
     * Bundle keys for the saved form state, plus the intent extra that holds the member ids.
     */
    private static final String KEY_GROUP_NAME = "group_name";
    private static final String KEY_INTRODUCTION = "group_introduction";
    private static final String KEY_PRIVACY = "group_privacy";
    private static final String KEY_MEMBERS = "members";
    private static final String KEY_CREATED_GROUP = "created_group";
    /**
     * Request code that onActivityResult matches before reopening the new group's chat.
     */
    private static final int REQ_CODE_CHATTING = 10001;

    private Toolbar toolbar;
    private EditText nameInput;
    private EditText introInput;
    /**
     * Starts as AUTOMATIC_GRANT and is overwritten by readJoinPolicy on each submit and by the
     * saved state on recreation.
     */
    private GroupJoinRequestPolicy joinPolicy = GroupJoinRequestPolicy.AUTOMATIC_GRANT;

    private RadioGroup validateGroup;
    private RadioButton openJoinRadio;
    private RadioButton needVerifyRadio;
    private RadioButton closedJoinRadio;
    private String groupName;
    private String groupIntroduction;
    private Group createdGroup;

    // doing background group creation
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.im_chat_activity_create_group);
        setupViews();
        setupListeners();
        // Restores the form after recreation: the fields are reset, then overwritten from the
        // bundle and copied into the text inputs and the radio group.
        if (null != savedInstanceState) {
            groupName = "";
            groupIntroduction = "";
            joinPolicy = GroupJoinRequestPolicy.AUTOMATIC_GRANT;

            createdGroup = savedInstanceState.getParcelable(KEY_CREATED_GROUP);
            groupName = savedInstanceState.getString(KEY_GROUP_NAME);
            groupIntroduction = savedInstanceState.getString(KEY_INTRODUCTION);
            joinPolicy = savedInstanceState.getParcelable(KEY_PRIVACY);

            nameInput.setText(groupName);
            introInput.setText(groupIntroduction);
            // The open-join button is checked first so it stays selected unless the restored
            // policy is MANUAL_GRANT or AUTOMATIC_REJECT.
            int defaultId = ResourceIds.id.member_validate_allowed_to_join_group;
            validateGroup.check(defaultId);
            switch (joinPolicy) {
                case MANUAL_GRANT:
                    validateGroup.check(
                            ResourceIds.id.member_validate_need_validation_to_join_the_group);
                    break;
                case AUTOMATIC_REJECT:
                    validateGroup.check(
                            ResourceIds.id.member_validate_do_not_allow_anyone_to_join_the_group);
                    break;
                default:
                    // keep AUTOMATIC_GRANT
            }
        }
    }

    private void setupViews() {
        TextInputLayout textInputLayout =
                (TextInputLayout) findViewById(ResourceIds.id.textInputLayout);
        textInputLayout.setHint(getString(ResourceIds.string.im_chat_groupname));

        toolbar = (Toolbar) findViewById(ResourceIds.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nameInput = (EditText) findViewById(ResourceIds.id.group_name);
        nameInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(CREATE_GROUP_NAME_LIMIT_LENGTH)});
        introInput = (EditText) findViewById(ResourceIds.id.group_introduction);
        validateGroup = (RadioGroup) findViewById(ResourceIds.id.member_validate);
        openJoinRadio = (RadioButton) findViewById(ResourceIds.id.member_validate_allowed_to_join_group);
        needVerifyRadio = (RadioButton) findViewById(ResourceIds.id.member_validate_need_validation_to_join_the_group);
        closedJoinRadio = (RadioButton) findViewById(ResourceIds.id.member_validate_do_not_allow_anyone_to_join_the_group);
    }

    @Override
    public boolean onNavigateUp() {
        return super.onNavigateUp();
    }

    private void setupListeners() {
        // Only records an analytics event for each choice; the policy itself is read from the
        // checked button when the form is submitted.
        validateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == ResourceIds.id.member_validate_allowed_to_join_group) {
                    //允许任何人入群
                    EventAspect.triggerEvent(EVENT_NAME, "允许任何人");
                } else if (checkedId == ResourceIds.id.member_validate_need_validation_to_join_the_group) {
                    //需要验证才能入群
                    EventAspect.triggerEvent(EVENT_NAME, "需要验证");
                } else {
                    //不允许任何人加入
                    EventAspect.triggerEvent(EVENT_NAME, "不允许任何人");
                }
            }
        });
    }

    /**
     * Entry point from the confirm menu item: inputs are trimmed before validation, so a name of
     * only spaces becomes empty and is rejected with a toast instead of creating a group.
     */
    private void submitForm() {
        EventAspect.triggerEvent(EVENT_NAME, "完成");
        groupName = nameInput.getText().toString().trim();
        groupIntroduction = introInput.getText().toString().trim();
        // readJoinPolicy also stores the choice in the joinPolicy field, so the saved state
        // reflects the last submit.
        joinPolicy = readJoinPolicy();

        String errString = validateInput(groupName, groupIntroduction);
        if (errString.equals(VALIDATE_INPUT_TRUE)) {
            Logger.d("CreateGroupActivity", "群名称：" + groupName + " 群介绍：" + groupIntroduction + " 群策略：" + joinPolicy);
            createGroup2();
        } else {
            Toast.makeText(CreateGroupActivity.this, errString, Toast.LENGTH_SHORT).show();
        }
    }

    private void createGroup2() {
        // Non-cancellable progress dialog; each of the two subscribe callbacks dismisses it, so
        // the user stays blocked until the creation call ends.
        final MaterialDialog createGroupProgressDialog = new MaterialDialog
                .Builder(CreateGroupActivity.this)
                .progress(true, 0)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(ResourceIds.string.im_chat_create_group)
                .show();

        subscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // Cleared first so a failed attempt does not leave an earlier group in
                    // createdGroup for onSaveInstanceState.
                    createdGroup = null;
                    // to create a new group
                    ArrayList<String> groupMembers =
                            getIntent().getStringArrayListExtra(KEY_MEMBERS);
                    // Blocking SDK call, run on the io scheduler set below; groupName,
                    // groupIntroduction and joinPolicy are the fields written by submitForm just
                    // before.
                    createdGroup = _IMManager.instance
                            .getMyGroups()
                            .createGroup(groupName,
                                    groupIntroduction,
                                    joinPolicy,
                                    groupMembers);
                    // A returned group without a conversation id is treated as a failure and
                    // reported with the generic creation-failed message.
                    if (null != createdGroup &&
                            !TextUtils.isEmpty(createdGroup.getConversationId())) {
                        // Only the group id is emitted; the full Group stays in createdGroup.
                        subscriber.onNext(createdGroup.getGroupId());
                    } else {
                        subscriber.onError(new Throwable(
                                getString(ResourceIds.string.im_chat_created_group_failed)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }finally {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long groupId) {
                        // Runs on the main thread because of observeOn; RESULT_OK is set before
                        // finish so the caller of startActivityForResult receives it, and the chat
                        // for the new group id is opened afterwards.
                        setResult(Activity.RESULT_OK);
                        createGroupProgressDialog.dismiss();
                        Toast.makeText(CreateGroupActivity.this,
                                getResources().getString(ResourceIds.string.im_chat_created_group_successfully), Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                        ChatNavigator.startChat(CreateGroupActivity.this, String.valueOf(groupId), "", "", true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shows a toast built from the throwable by GroupErrorMessages, given the
                        // creation-failed string id; the form stays open so the user can submit
                        // again.
                        createGroupProgressDialog.dismiss();
                        Toast.makeText(
                                CreateGroupActivity.this,
                                GroupErrorMessages.getMessage(
                                        throwable,
                                        ResourceIds.string.im_chat_created_group_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only non-empty strings and non-null objects are written, so onCreate reads null for any
        // skipped key.
        super.onSaveInstanceState(outState);
        if (createdGroup != null) {
            outState.putParcelable(KEY_CREATED_GROUP, createdGroup);
        }
        if (groupName != null && groupName.length() > 0) {
            outState.putString(KEY_GROUP_NAME, groupName);
        }
        if (groupIntroduction != null && groupIntroduction.length() > 0) {
            outState.putString(KEY_INTRODUCTION, groupIntroduction);
        }
        if (joinPolicy != null) {
            outState.putParcelable(KEY_PRIVACY, joinPolicy);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For REQ_CODE_CHATTING this opens the created group's chat and closes this screen;
        // createdGroup must be non-null by then or getGroupId throws.
        if (requestCode == REQ_CODE_CHATTING) {
            String groupId = String.valueOf(createdGroup.getGroupId());
            ChatNavigator.startChat(CreateGroupActivity.this, groupId, "", "", true);
            CreateGroupActivity.this.finish();
        }
    }


    private GroupJoinRequestPolicy readJoinPolicy() {
        // If the checked id matches none of the three buttons, for example -1 when nothing is
        // checked, the current joinPolicy is returned unchanged.
        int id = validateGroup.getCheckedRadioButtonId();

        if (id == openJoinRadio.getId()) {
            joinPolicy = GroupJoinRequestPolicy.AUTOMATIC_GRANT;
        } else if (id == needVerifyRadio.getId()) {
            joinPolicy = GroupJoinRequestPolicy.MANUAL_GRANT;
        } else if (id == closedJoinRadio.getId()) {
            joinPolicy = GroupJoinRequestPolicy.AUTOMATIC_REJECT;
        }
        return joinPolicy;
    }

    /**
     * 校验输入是否合法
     *
     * @param groupName         群名称
     * @param groupIntroduction 群简介
     * @return 合法时返回 VALIDATE_INPUT_TRUE，否则返回错误提示
     */
    private String validateInput(String groupName, String groupIntroduction) {

        // Only the name is required; an empty introduction passes.
        if (TextUtils.isEmpty(groupName)) {
            return getResources().getString(ResourceIds.string.im_chat_group_name_not_allow_be_empty);
        }

        return VALIDATE_INPUT_TRUE;
    }

    /**
     * Launches this screen for a result; the member list travels as the members extra that
     * createGroup2 reads back.
     */
    public static void start(Activity context, ArrayList<String> pUris, int requestCode) {
        Intent starter = new Intent(context, CreateGroupActivity.class);
        starter.putExtra(KEY_MEMBERS, pUris);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending creation keeps its callbacks from dismissing the dialog or
        // starting a chat after the activity is destroyed.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow simply finishes, without the back-press analytics event.
        finish();
        return true;
    }

    // ///////////////////////////////////////////////////////////////////////
    // ////////////////////////   OPTIONS menu     ///////////////////////////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(ResourceIds.menu.im_chat_create_group, menu);
        MenuItem createItem = menu.findItem(ResourceIds.id.chat_menu_create);
        // Replaces the create item's icon with the confirm drawable.
        MenuIconHelper.setIcon(createItem, ResourceIds.drawable.general_top_icon_confirm);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed so the back analytics event fires; the create item
        // submits the form; other items fall back to the default handling.
        boolean ret = true;

        // android.R.id.home for action bar
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == ResourceIds.id.chat_menu_create) {
            submitForm();
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public void onBackPressed() {
        // Records the back event before the default handling finishes the activity.
        EventAspect.triggerEvent(EVENT_NAME, "返回");
        super.onBackPressed();
    }

    // ///////////////////////////////////////////////////////////////////////
    // //  Action
    public static class CreateGroupAction implements SelectMemberActivity.Action {


        @Override
        public void select(Activity activity, ArrayList<String> pUris, int reqCode) {
            // A null or empty selection launches nothing, so this action never opens the creation
            // screen without chosen members.
            if (null != pUris && pUris.size() != 0) {
                CreateGroupActivity.start(activity, pUris, reqCode);
            }
        }
    }
}
