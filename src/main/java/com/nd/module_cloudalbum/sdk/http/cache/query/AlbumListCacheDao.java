/*
 * Fetches a page of albums through the cached detail path and unwraps the result's item list.
 * listAlbums fills the template variables "_u_", "_category_", "_album_id_", "_start_" and
 * "_count_". Values that become query parts carry their own "&name=" prefix. The detail and list
 * definitions build the same URI under "/albums", and both take the expiry set through
 * newListDefine.
 */
package com.nd.module_cloudalbum.sdk.http.cache.query;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.http.cache.AlbumCacheDao;
import com.nd.module_cloudalbum.sdk.http.util.ParamsBuilder;
import com.nd.module_cloudalbum.sdk.http.util.UrlBuilder;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlbumListCacheDao extends AlbumCacheDao<ResultGetAlbums> {
    public AlbumListCacheDao(String bizContext) {
        super(bizContext);
    }

    /**
     * Returns "" for null or empty input. ["a", "b", "c"] becomes "a,b,c", with no trailing comma,
     * because the separator is added only while another item follows.
     */
    private String joinCategories(List<String> categoryList) {
        if (null == categoryList || categoryList.isEmpty()) {
            return "";
        }

        StringBuffer sb = new StringBuffer();

        Iterator<String> iterator = categoryList.iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            sb.append(item);

            if (iterator.hasNext()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public List<Album> listAlbums(List<String> categoryList, int start, int limit, AlbumOwner owner, boolean needMakeEffect) throws DaoException {
        // A null owner leaves "_u_" null instead of falling back to the current uid. A null or
        // empty category list leaves "_category_" null. For categories ["a","b"], start 0 and
        // limit 20, the values are "&category=a,b", "&$offset=0" and "&$limit=20". "_album_id_" is
        // always null here.
        Map<String, Object> params = ParamsBuilder.create()
                .add("_u_", null == owner ? null : buildOwnerKey(owner))
                .add("_category_", (null == categoryList || categoryList.isEmpty()) ? null : "&category=" + joinCategories(categoryList))
                .add("_album_id_", null)

                .add("_start_", "&$offset=" + start)
                .add("_count_", "&$limit=" + limit)
                .getParams();

        // Uses the single-object get, so the whole ResultGetAlbums is cached as one entry. A null
        // result gives null, not an empty list.
        ResultGetAlbums resultGetAlbums = get(params, needMakeEffect);
        if (null != resultGetAlbums) {
            return resultGetAlbums.getItems();
        }
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String uri = UrlBuilder.create().setBaseUrl(getResourceUri())
                .appendVariableParam("u", "_u_")
                .appendVariable("_start_")
                .appendVariable("_count_")
                .appendVariable("_category_")
                .appendVariable("_album_id_")
                .build();

        // Built with newListDefine rather than newDetailDefine. Both apply the same expiry.
        DataSourceDefine api = newListDefine().withApi(uri);
        return api;
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        String uri = UrlBuilder.create().setBaseUrl(getResourceUri())
                .appendVariableParam("u", "_u_")
                .appendVariable("_start_")
                .appendVariable("_count_")
                .appendVariable("_category_")
                .appendVariable("_album_id_")
                .build();

        DataSourceDefine api = newListDefine().withApi(uri);
        return api;
    }

    @Override
    protected String getResourceUri() {
        return CloudalbumConfig.INSTANCE.getBaseUrl() + "/albums";
    }
}
