/*
 * Defines the contract for tagging favorites: the presenter loads all tags or one favorite's tags,
 * adds or edits labels for one or many favorites, and reports through View, which also hands over
 * its current labels via getLabelsData.
 */
package com.nd.module_collections.ui.presenter;

import java.util.HashSet;
import java.util.List;

public interface CollectionsTagPresenter extends BasePresenterImpl {

    interface View {
        void cleanPending();

        void pending(int pendingCount);

        void close();

        void toast(String msg);

        void addFavoriteAllTag(List<String> tagList);

        void addSearchFavoriteTag(List<String> all, String searchString);

        List<String> getLabelsData();
    }

    void getFavoriteAllTag();

    void getFavoriteTag(String favorite_id);

    void addFavoriteTag(String favorite_id, List<String> labels);

    void addFavoriteTag(List<String> favoriteIds, List<String> folderLabels);

    /**
     * Edits take separate sets of labels to add and to remove rather than a replacement list.
     */
    void editFavoriteTag(String favoriteId, HashSet<String> addLabels, HashSet<String> removeLabels);

    void editFavoriteTag(List<String> favoriteIds, HashSet<String> addLabels, HashSet<String> removeLabels);
}
