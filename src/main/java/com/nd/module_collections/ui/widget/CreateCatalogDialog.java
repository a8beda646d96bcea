/*
 * A dialog fragment that asks for a new catalog name. It rejects names already in use, then passes
 * accepted names to the host activity through CallBack. The host must implement CallBack; it
 * should supply the existing catalogs, and optionally a source key, before the dialog is shown.
 * The create button stays disabled while the trimmed input is empty. Taps on it are throttled, and
 * the soft keyboard is opened on show and hidden on create, cancel and stop.
 */
package com.nd.module_collections.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.extend.dictionary.DictionaryHelper;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 创建目录对话框
 */
public class CreateCatalogDialog extends DialogFragment {

    private static final String TAG = CreateCatalogDialog.class.getSimpleName();
    private EditText mEtTitle;
    private LinearLayout mLlCreateCatalog;
    private CallBack mCallBack;
    /**
     * Names to check for duplicates; setCatalogList appends to this list rather than replacing it.
     */
    private List<Catalog> mCatalogList = new ArrayList<>();
    /**
     * Key into the dictionary layout config; when empty, only mCatalogList is checked for
     * duplicates.
     */
    private String mSource = "";

    /**
     * 对外暴露的实例化方法
     *
     * @return 本类
     */
    public static CreateCatalogDialog newInstance() {
        CreateCatalogDialog fragment = new CreateCatalogDialog();

        return fragment;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setCatalogList(List<Catalog> catalogs) {
        mCatalogList.addAll(catalogs);
    }


    /**
     * Exact, case-sensitive match. When the source has a layout config, the name is compared only
     * with that config's default catalog name, and mCatalogList is scanned only if that comparison
     * fails. For example, with catalogs named "Work" and "Home", "Home" is rejected but "home" is
     * accepted.
     */
    private boolean isExistCatalogName(String catalogName) {

        boolean isExist = false;
        if (!TextUtils.isEmpty(mSource) && DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(mSource) != null &&
                TextUtils.equals(DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(mSource).getDefaultCatalogName(), catalogName)) {
            isExist = true;
        } else {
            for (Catalog catalog : mCatalogList) {
                if (TextUtils.equals(catalog.getName(), catalogName)) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast with IllegalArgumentException when the host activity does not implement
        // CallBack, since the create button calls mCallBack with no null check.
        boolean isInterface = activity instanceof CallBack;
        if (isInterface) {
            mCallBack = (CallBack) activity;
        } else {
            throw new IllegalArgumentException("must implements CallBack interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.collections_DialogActivity);
        dialog.setContentView(R.layout.collections_dict_dialog_create_catalog);
        mLlCreateCatalog = (LinearLayout) dialog.findViewById(R.id.ll_create_catalog);

        mEtTitle = (EditText) dialog.findViewById(R.id.et_title);
        final TextView tvCreate = (TextView) dialog.findViewById(R.id.tv_create);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        // Sets the initial enabled state from the current text, because the TextWatcher only runs
        // on later edits.
        tvCreate.setEnabled(mEtTitle.getText().toString().trim().length() > 0 ? true : false);

        mEtTitle.setFocusable(true);
        mEtTitle.requestFocus();
        CommonUtils.showSoftInput(getActivity(), mEtTitle);

        // throttleFirst drops any further tap within 500 ms of an accepted one, so a double tap
        // cannot create the catalog twice. Names are trimmed before the check and the callback. A
        // duplicate shows a toast, and the dialog stays open in both cases; closing it after
        // success is left to the host.
        RxView.clicks(tvCreate).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                CommonUtils.hideSoftInput(getActivity(), mEtTitle);
                if (isExistCatalogName(mEtTitle.getText().toString().trim())) {
                    ToastUtils.show(R.string.collections_dict_catalog_same_name);
                } else
                    mCallBack.createNewCatalog(mEtTitle.getText().toString().trim());
            }
        });

        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-evaluates on every edit, so whitespace-only input keeps the create button
                // disabled.
                tvCreate.setEnabled(charSequence.toString().trim().length() > 0 ? true : false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideSoftInput(getActivity(), mEtTitle);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        return dialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        // Moves focus off the input onto the container and hides the keyboard for whatever view
        // still holds window focus, so the keyboard does not stay up after the dialog stops.
        if (mEtTitle != null) mEtTitle.clearFocus();
        if (mLlCreateCatalog != null)
            mLlCreateCatalog.requestFocus();
        if (getActivity().getWindow().getCurrentFocus() != null) {
            CommonUtils.hideSoftInput(getActivity(), getActivity().getWindow().getCurrentFocus());
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 对话框回调接口
     */
    public interface CallBack {
        void createNewCatalog(String name);
    }
}
