/*
 * Test screen whose button handlers each trigger one account or organization SDK call and report
 * the outcome as a Toast or as JSON in a result TextView. Blocking calls run inside
 * Observable.create on Schedulers.io(), and callbacks come back on the main thread through
 * observeOn. Each handler calls showDialog before subscribing and dismissDialog once on each
 * terminal path. For calls without data that happens in onCompleted or onError; for lookups that
 * return data, in onNext or onError.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.android.smartcan.vorg.dao.UserCacheDao;
import com.nd.sdp.uc.adapter.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * sdk测试页面
 */

public class AdapterTestActivity extends UcBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to provide every view id looked up below, such as et_old, et_org_id and
        // tv_result.
        setContentView(R.layout.activity_adapter_test);
    }

    /**
     * Public with a single View argument, the signature Android requires for click handlers named
     * in a layout's android:onClick; every buttonN method below has it.
     */
    public void button1(View view) {
        // The token is read on the main thread before subscribing, so the background call only
        // captures the string. This needs a logged-in current user with a MAC token, because the
        // getter chain has no null checks.
        final String accessToken = NdUc.getIAuthenticationManager().getCurrentUser().getMacToken().getAccessToken();
        showDialog();
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Runs on an io thread. An AccountException from the blocking call is passed to
                // onError instead of propagating.
                try {
                    UCManager.getInstance().validateToken(accessToken);
                    // onNext carries no value; success is reported from onCompleted, so the
                    // subscriber's onNext is empty.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (AccountException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    // Runs on the main thread because of observeOn, which the dialog and Toast
                    // calls need.
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                        toast("令牌检查成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        // Shows the exception message without a prefix.
                        toast(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    /**
     * Uses the activity context and a plain Toast rather than GlobalToast, so there is no
     * foreground check or custom timing.
     */
    private void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same flow as button1, but calls refreshToken, which takes no input from the screen.
     */
    public void button2(View view) {
        showDialog();
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    UCManager.getInstance().refreshToken();
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (AccountException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                        toast("令牌续约成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    public void button3(View view) {
        AppFactory.instance().goPage(getApplicationContext(),"cmp://com.nd.sdp.uc_component/logout");
    }

    public void button4(View view) {
        // Only reports that this case cannot be simulated.
        toast("无法模拟该场景");
    }

    public void button5(View view) {
        // The fields are looked up on the main thread and captured as final so the background call
        // can read their text.
        final EditText etOld = (EditText) findViewById(R.id.et_old);
        final EditText etNew = (EditText) findViewById(R.id.et_new);
        showDialog();
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Old and new passwords are both trimmed of surrounding whitespace before
                    // being passed to the current user's updatePassword.
                    UCManager.getInstance().getCurrentUser().updatePassword(etOld.getText().toString().trim(),etNew.getText().toString().trim());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (AccountException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                        toast("修改成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast("修改失败  " + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    public void button6(View view) {
        showDialog();
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // updateServerTime takes no arguments and emits nothing; the result is
                    // reported from onCompleted.
                    UCManager.getInstance().updateServerTime();
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (AccountException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                        toast("更新成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast("更新失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    public void button7(View view) {
        // Its text is read inside the background call, so the id used is whatever the field holds
        // when the io thread runs.
        final EditText et = (EditText) findViewById(R.id.et_org_id);
        showDialog();
        Observable.create(new Observable.OnSubscribe<List<Organization>>() {

            @Override
            public void call(Subscriber<? super List<Organization>> subscriber) {
                try {
                    // Long.parseLong throws NumberFormatException for empty or non-numeric text,
                    // and only DaoException is caught here. The -1 and 0 arguments are passed
                    // through unchanged.
                    subscriber.onNext(VORGManager.getInstance().getSubOrganization(Long.parseLong(et.getText().toString().trim()), -1, 0));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Organization>>() {
                    // Does not dismiss the dialog, because onNext has already done so on the
                    // success path.
                    @Override
                    public void onCompleted() {
                        toast("获取成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast("获取失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<Organization> organizations) {
                        dismissDialog();
                        // An empty result is reported by Toast and leaves tv_result unchanged.
                        if (CollectionUtils.isEmpty(organizations)) {
                            toast("没有节点");
                        } else {
                            // If JSON conversion throws IOException, result stays null and the
                            // TextView shows empty text.
                            String result = null;
                            try {
                                result = JsonUtils.list2jsonStr(organizations);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            ((TextView) findViewById(R.id.tv_result)).setText(result);
                        }
                    }
                });
    }

    public void button8(View view) {
        final EditText et = (EditText) findViewById(R.id.et_search);
        showDialog();
        Observable.create(new Observable.OnSubscribe<List<Organization>>() {

            @Override
            public void call(Subscriber<? super List<Organization>> subscriber) {
                try {
                    // The trimmed search text may be empty and is passed as-is, with the same
                    // trailing -1 and 0 as button7.
                    subscriber.onNext(VORGManager.getInstance().searchOrganizations(et.getText().toString().trim(), -1, 0));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Organization>>() {
                    @Override
                    public void onCompleted() {
                        toast("获取成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast("获取失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<Organization> organizations) {
                        dismissDialog();
                        if (CollectionUtils.isEmpty(organizations)) {
                            toast("没有节点");
                        } else {
                            // Output goes to tv_result_2, so this lookup does not overwrite
                            // button7's result view.
                            String result = null;
                            try {
                                result = JsonUtils.list2jsonStr(organizations);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            ((TextView) findViewById(R.id.tv_result_2)).setText(result);
                        }
                    }
                });

    }

    public void button9(View view) {
        final EditText et = (EditText) findViewById(R.id.et_user_info);
        showDialog();
        Observable.create(new Observable.OnSubscribe<User>() {

            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    // Looks up one user by the trimmed numeric id; the empty string and true are
                    // passed unchanged.
                    subscriber.onNext(VORGManager.getInstance().getUserById(Long.parseLong(et.getText().toString().trim()), "", true));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        toast("获取成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast("获取失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(User user) {
                        dismissDialog();
                        // Only a null user counts as empty; any returned object is serialized with
                        // obj2json into tv_result_3.
                        if (user == null) {
                            toast("信息为空");
                        } else {
                            String result = null;
                            try {
                                result = JsonUtils.obj2json(user);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            ((TextView) findViewById(R.id.tv_result_3)).setText(result);
                        }
                    }
                });


    }

    public void button10(View view) {
        // Empty input returns before the dialog is shown, so no request is made.
        String input = ((EditText) findViewById(R.id.et_user_info_mul)).getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        // Splitting on commas keeps spaces. For example, "12, 34,x" gives "12", " 34" and "x";
        // only "12" parses, so the array becomes {12, 0, 0}.
        String[] ids = input.split(",");
        final long[] idArray = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            try {
                idArray[i] = Long.parseLong(ids[i]);
            } catch (Exception e) {
                // An unparseable entry does not shrink the array; its slot keeps the default 0.
                continue;
            }
        }
        showDialog();
        Observable.create(new Observable.OnSubscribe<List<User>>() {

            @Override
            public void call(Subscriber<? super List<User>> subscriber) {
                try {
                    // A new UserCacheDao is created per call and queried with the whole id array,
                    // zeros included.
                    subscriber.onNext(new UserCacheDao().getUserInfo(idArray, ""));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {
                        toast("获取成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast("获取失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<User> user) {
                        dismissDialog();
                        // Only null is treated as empty here, so an empty list is still serialized
                        // and shown.
                        if (user == null) {
                            toast("信息为空");
                        } else {
                            String result = null;
                            try {
                                result = JsonUtils.list2jsonStr(user);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            ((TextView) findViewById(R.id.tv_result_4)).setText(result);
                        }
                    }
                });


    }

    public void button11(View view) {
        showDialog();
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Called without a catch, so validToken declares no checked exception; success is
                // reported from onCompleted.
                VORGManager.getInstance().validToken();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                        toast("令牌检查成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    public void button12(View view) {
        final EditText etOrgId = (EditText) findViewById(R.id.et_org_id_2);
        final EditText etNodeId = (EditText) findViewById(R.id.et_node_id);
        showDialog();
        Observable.create(new Observable.OnSubscribe<List<OrgNode>>() {

            @Override
            public void call(Subscriber<? super List<OrgNode>> subscriber) {
                try {
                    // Both org id and node id are parsed from trimmed text. An empty or
                    // non-numeric value in either field throws NumberFormatException, which the
                    // DaoException catch does not cover.
                    subscriber.onNext(VORGManager.getInstance().getSubOrgNodes(Long.parseLong(etOrgId.getText().toString().trim()), Long.parseLong(etNodeId.getText().toString().trim()), -1, 0));
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrgNode>>() {
                    @Override
                    public void onCompleted() {
                        toast("获取成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        toast("获取失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<OrgNode> organizations) {
                        dismissDialog();
                        // Unlike button7 and button8, which use CollectionUtils.isEmpty, this
                        // checks only for null, so an empty node list is shown as JSON.
                        if (organizations == null) {
                            toast("信息为空");
                        } else {
                            String result = null;
                            try {
                                result = JsonUtils.list2jsonStr(organizations);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            ((TextView) findViewById(R.id.tv_result_5)).setText(result);
                        }
                    }
                });
    }
}
