/*
 * Exposes the favorites module to the app-factory component framework. goPage starts the favorites
 * home activity for the "favorites_home" page name and hands it a decoded favorites type. getPage
 * maps the same name to a page wrapper. getFragment builds a per-user resource fragment for
 * "favorites_resource". The two onShow handlers add a fragment into a container the caller
 * supplies through a parameter map. Other page names open nothing and yield null.
 */
package com.nd.slp.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.favorites.fragment.ResourceFavoriteFragment;
import com.nd.slp.favorites.fragment.SlpFavoriteUserResourceFragment;
import com.nd.slp.favorites.fragment.TeacherFaqFavoriteFragment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Map;

public class FavoritesComponent extends ComponentBase {
	// 收藏夹首页
	private static final String PAGE_FAVORITES_HOME = "favorites_home";

	// 老师资源个人收藏夹
	private static final String PAGE_FAVORITES_RESOURCE = "favorites_resource";

	/**
	 * Keys into the trigger parameter map: the caller puts a FragmentManager under the first and
	 * an Integer container id under the second. A missing or mistyped value makes the cast or
	 * unboxing throw, and the handler's catch absorbs it.
	 */
	private static final String TRIGGER_PARAM_FRAGMENT_MANAGER = "fragment_manager";// (FragmentManager)
	private static final String TRIGGER_PARAM_CONTAINER_ID = "container_id";// （int）
	private static final String TRIGGER_PARAM_COURSE_CODE = "course_code";// (String)
	private static final String USER_ID = "user_id";  //用户Id
	private static final String TAG="FavoritesComponent";

	@Override
	public void onInit() {
        
	}

	/**
	 * Only the home page name is handled here; any other page name returns without opening
	 * anything.
	 */
	@Override
	public void goPage(Context context, PageUri uri) {
		// 跳转页面
		Map<String, String> uriParam = uri.getParam();
		if (PAGE_FAVORITES_HOME.equals(uri.getPageName())) {
			// Defaults to an empty string, so the activity always gets a non-null favorites type
			// even when the URI has no such parameter.
			String favoritesType = "";
			if (uriParam != null && uriParam.containsKey(SlpFavoritesHomeActivity.FAVORITES_TYPE)) {
				String type = uriParam.get(SlpFavoritesHomeActivity.FAVORITES_TYPE);
				favoritesType = ProtocolUtils.UriDecode(type);
			}
			Intent intent = new Intent(context, SlpFavoritesHomeActivity.class);
			intent.putExtra(SlpFavoritesHomeActivity.FAVORITES_TYPE, favoritesType);
			// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
			// non-Activity context such as the application context.
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}

	@Override
	public void goPageForResult(PageUri uri, ICallBackListener uiListener) {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public PageWrapper getPage(Context context, PageUri uri) {
		String pageName = uri.getPageName();
		// Only the home page name maps to a wrapper; every other name returns null.
		switch (pageName) {
			case PAGE_FAVORITES_HOME:
				return new PageWrapper(SlpFavoritesHomeActivity.class.getName(), uri);
			default:
				return null;
		}
	}

	/**
	 * Any failure, such as a missing manager or container id, is printed and swallowed. The method
	 * always returns null. A missing course code becomes "".
	 */
	public MapScriptable onShowFavoriteRes(Context context, final MapScriptable params) {
		try {
			FragmentManager fragmentManager = (FragmentManager) params.get(TRIGGER_PARAM_FRAGMENT_MANAGER);
			int containerId = (int) params.get(TRIGGER_PARAM_CONTAINER_ID);
			String courseCode = null;
			if (params.containsKey(TRIGGER_PARAM_COURSE_CODE)) {
				courseCode = (String) params.get(TRIGGER_PARAM_COURSE_CODE);
			} else {
				courseCode = "";
			}

			ResourceFavoriteFragment fragment = ResourceFavoriteFragment.newInstance(courseCode);
			// commitAllowingStateLoss lets the add go through even after the host has saved its
			// state, at the cost of the change possibly not surviving a restore.
			fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Adds the FAQ favorites fragment the same way as onShowFavoriteRes; its newInstance takes no
	 * arguments.
	 */
	public MapScriptable onShowFavoriteFaq(Context context, final MapScriptable params) {
		try {
			FragmentManager fragmentManager = (FragmentManager) params.get(TRIGGER_PARAM_FRAGMENT_MANAGER);
			int containerId = (int) params.get(TRIGGER_PARAM_CONTAINER_ID);
			String courseCode = null;
			if (params.containsKey(TRIGGER_PARAM_COURSE_CODE)) {
				courseCode = (String) params.get(TRIGGER_PARAM_COURSE_CODE);
			}

			TeacherFaqFavoriteFragment fragment = TeacherFaqFavoriteFragment.newInstance();
			fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        Fragment targetFragment = null;
        // A null URI or any other page name leaves the result null.
        if(pageUri!=null && PAGE_FAVORITES_RESOURCE.equals(pageUri.getPageName())){
            String userId=pageUri.getParamHaveURLDecoder(USER_ID);
            // 老师收藏资源
            try{
                // The current user's id is passed as the second argument of parseStringToLong, so
                // a user id that is absent from the URI still resolves to a user.
                targetFragment = SlpFavoriteUserResourceFragment.newInstance( StringUtils.parseStringToLong(userId,UCManager.getInstance().getCurrentUserId()));
            }catch (Exception e){
                // Errors are only logged, so the caller receives null.
                Log.e(TAG,"ResourceFavoriteFragment.newInstance:"+e.getMessage());
            }
        }
        return targetFragment;
    }
}
