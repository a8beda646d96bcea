/*
 * Shows the catalog rename dialog and reports an accepted name to the hosting activity through
 * CallBack.renameCatalog. Before the dialog is built, callers set the catalog, the existing
 * catalogs and optionally a source. isExistCatalogName checks those against the trimmed input. A
 * taken name shows a toast and leaves the dialog open.
 */
package com.nd.module_collections.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.sdk.extend.dictionary.DictionaryHelper;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 重命名目录对话框：与创建目录对话框同一布局，输入框预填原名；名字已被占用时只提示
 */
public class RenameCatalogDialog extends DialogFragment {

    private EditText mEtTitle;
    private CallBack mCallBack;
    private Catalog mCatalog;
    /**
     * setCatalogList appends, so calling it twice keeps both lists. Duplicate entries do not
     * change the name check.
     */
    private final List<Catalog> mCatalogList = new ArrayList<>();
    /**
     * An empty source skips the dictionary default-name check in isExistCatalogName.
     */
    private String mSource = "";

    public static RenameCatalogDialog newInstance() {
        return new RenameCatalogDialog();
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setCatalogList(List<Catalog> catalogs) {
        mCatalogList.addAll(catalogs);
    }

    public void setCatalog(Catalog catalog) {
        mCatalog = catalog;
    }

    /** Like CreateCatalogDialog's check, but the catalog's own name stays allowed. */
    private boolean isExistCatalogName(String catalogName) {
        // The dictionary's default catalog name always counts as taken, because it is not among
        // the listed catalogs.
        if (!TextUtils.isEmpty(mSource) && DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(mSource) != null &&
                TextUtils.equals(DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(mSource).getDefaultCatalogName(), catalogName)) {
            return true;
        }
        for (Catalog catalog : mCatalogList) {
            // The comparison is by reference, so the catalog passed to setCatalog must be the same
            // object as the one in the list. An equal copy would make the catalog's own name count
            // as taken.
            if (catalog != mCatalog && TextUtils.equals(catalog.getName(), catalogName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack. Otherwise attaching the dialog throws
        // IllegalArgumentException.
        if (activity instanceof CallBack) {
            mCallBack = (CallBack) activity;
        } else {
            throw new IllegalArgumentException("must implements CallBack interface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.collections_DialogActivity);
        dialog.setContentView(R.layout.collections_dict_dialog_create_catalog);
        mEtTitle = (EditText) dialog.findViewById(R.id.et_title);
        // Without a catalog the field starts empty, and renameCatalog would receive null.
        if (mCatalog != null) {
            mEtTitle.setText(mCatalog.getName());
        }
        TextView tvCreate = (TextView) dialog.findViewById(R.id.tv_create);
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mEtTitle.getText().toString().trim();
                // Trimming means a blank or whitespace-only entry is ignored without a message.
                if (name.length() == 0) {
                    return;
                }
                CommonUtils.hideSoftInput(getActivity(), mEtTitle);
                if (isExistCatalogName(name)) {
                    ToastUtils.show(R.string.collections_dict_catalog_same_name);
                } else {
                    // The dialog does not dismiss itself after a valid name, so closing it is up
                    // to the callback's owner.
                    mCallBack.renameCatalog(mCatalog, name);
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideSoftInput(getActivity(), mEtTitle);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 对话框回调接口
     */
    public interface CallBack {
        void renameCatalog(Catalog catalog, String name);
    }
}
