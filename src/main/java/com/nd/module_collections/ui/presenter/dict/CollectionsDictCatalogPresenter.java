/*
 * Defines the contract for managing catalogs: the screen asks the presenter to list, add, edit or
 * delete catalogs, and each change comes back through View as either a success callback carrying
 * the catalog or ids, or a matching fail callback.
 */
package com.nd.module_collections.ui.presenter.dict;

import com.nd.module_collections.sdk.bean.Catalog;
import com.nd.module_collections.ui.presenter.BasePresenterImpl;

import java.util.List;

public interface CollectionsDictCatalogPresenter extends BasePresenterImpl {

    interface View {
        void loading(boolean isLoading);

        void errorToast(Throwable throwable);

        void toast(int stringId);

        void gotCatalogList(List<Catalog> catalogList);

        void addCatalogSuccess(Catalog catalog);

        void addFail();

        void editCatalogSuccess(Catalog catalog);

        void editFail();

        void deleteCatalogSuccess(List<String> catalogIds);

        void deleteFail();
    }

    void getCatalogList(String dict_id, String source);

    void addCatalog(Catalog catalog);

    void editCatalog(String catalogId, Catalog catalog);

    void deleteCatalog(List<String> catalogIds);
}
