package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

@SuppressWarnings("all")
public class G_app_page_attributes implements IJsonMapCreator {
	@Override
	public Map<String, Object> createMap() {
		// The stack tracks which map is being filled. After a push, peek() gives the new child;
		// after the matching pop, peek() gives the root again. Every push must be paired with a
		// pop, or later puts and the final return would use a child map.
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		// The capacity is a sizing hint equal to the component count below (19). Adding a
		// component without changing it still works; the map just grows.
		sPath.push(new LinkedHashMap<String, Object>(19));
		{ // root object
			final Map<String, Object> root = sPath.peek();

			sPath.push(new LinkedHashMap<String, Object>(1));
			// The child map is attached to the root before it is filled, so entries the fill
			// method adds are visible through root. The same pattern repeats for every component
			// below.
			root.put("com.nd.sdp.component.cect-document-active", sPath.peek());
			fillDocumentPages(sPath.peek());
			// Brings the root back to the top of the stack before the next component is pushed.
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("com.nd.sdp.component.networkmonitorservercomponent", sPath.peek());
			fillNetworkMonitorPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("com.nd.sdp.component.ele-fullscreen-video", sPath.peek());
			fillFullscreenVideoPages(sPath.peek());
			sPath.pop(); // finish create child object

			// The capacity again matches the page count the fill method adds (6 here, 8 for the
			// shop, 7 for the main and uc components). It only sizes the map and does not limit
			// it.
			sPath.push(new LinkedHashMap<String, Object>(6));
			root.put("com.nd.sdp.component.nduccomponent", sPath.peek());
			fillAccountPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(8));
			root.put("com.nd.social.socialshop", sPath.peek());
			fillSocialShopPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("com.nd.sdp.component.reportsdk", sPath.peek());
			fillReportPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(2));
			root.put("com.nd.sdp.common.flow-control", sPath.peek());
			fillFlowControlPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(2));
			root.put("com.nd.sdp.component.cect-video-active", sPath.peek());
			fillVideoActivePages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(2));
			root.put("com.nd.sdp.component.el-mediaplayer-sdk", sPath.peek());
			fillMediaPlayerPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(7));
			root.put("com.nd.smartcan.appfactory.main_component", sPath.peek());
			fillMainComponentPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("com.nd.sdp.component.permission", sPath.peek());
			fillPermissionPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("com.nd.sdp.component.userinfo-view-single-app", sPath.peek());
			fillUserInfoPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(2));
			root.put("com.nd.sdp.component.nduc-selector", sPath.peek());
			fillSelectorPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("com.nd.pbl.pblcomponent", sPath.peek());
			fillPblPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(5));
			root.put("com.nd.social.appsetting", sPath.peek());
			fillAppSettingPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("com.nd.sdp.component.slp-sdk", sPath.peek());
			fillSlpPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(7));
			// Several page names here ("logout", "login", "register") also appear under
			// com.nd.sdp.component.nduccomponent. They live in separate maps, so neither set
			// overwrites the other.
			root.put("com.nd.sdp.uc_component", sPath.peek());
			fillUcPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("com.nd.sdp.component.el-smartlink", sPath.peek());
			fillSmartLinkPages(sPath.peek());
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(3));
			root.put("com.nd.edu.component.el-router", sPath.peek());
			fillRouterPages(sPath.peek());
			sPath.pop(); // finish create child object
		}
		// Only the root is left on the stack here, because every child push above was popped.
		return sPath.peek();
	}
	
	/**
	 * Each fill method takes a map already attached to the root, so it returns nothing and writes
	 * in place. Its local stack starts with that map at the bottom. The puts address the parameter
	 * directly, so the stack only holds the child while its attribute is set.
	 */
	private void fillDocumentPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("playDoc", sPath.peek());
			// The flag is stored as the string "true" or "false", not a Boolean. Readers must
			// compare it as text or parse it.
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillNetworkMonitorPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("diagnose", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillFullscreenVideoPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("playVideoTest", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillAccountPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("logout", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("forget_password", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("web_login", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			// This is the only page in the table whose flag is "false". Every other page sets it
			// to "true".
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("account_security", sPath.peek());
			sPath.peek().put("_allow_guest", "false");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("login", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("register", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillSocialShopPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("buddhaGoodsList", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("goodsSearchResult", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("goodsList", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("categories", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("buddhaGoodsDetail", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("tagDetail", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("goodsDetail", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("rnMain", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillReportPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			// "diagnose" is also a page of the network monitor component. The two keys sit in
			// different component maps and do not collide.
			root.put("diagnose", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillFlowControlPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			// "tip1" and "tip" are separate keys, each with its own attribute map.
			root.put("tip1", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("tip", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillVideoActivePages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("playVideo", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("simplePlay", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillMediaPlayerPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("default_player", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("mediaPlayerTest", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillMainComponentPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("download", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("webview", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("main", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("develop", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			// "permission_list" also appears under com.nd.sdp.component.permission, and both
			// copies carry the same flag. A change to one leaves the other as it is.
			root.put("permission_list", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("benchmark", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("main_virtual", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillPermissionPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("permission_list", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillUserInfoPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("userview", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillSelectorPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			// Both selector pages carry "before_login" in their names, and both are flagged
			// "true".
			root.put("choose_org_or_node_single_before_login", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("choose_org_single_before_login", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillPblPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("me", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillAppSettingPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("aboutUs", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("subpage", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("changeLanguage", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("historyVersion", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("appsetting", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillSlpPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			// The page name includes "login_before", and the page is flagged "true" like the
			// selector pages.
			root.put("slp_login_before", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillUcPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("logout", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("setup_password", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("bind_mobile", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("user_agreement", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("login", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("third_login_success", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("register", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillSmartLinkPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			// "test" is also a page of com.nd.edu.component.el-router. Each component map holds
			// its own entry.
			root.put("test", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

	private void fillRouterPages (final Map<String, Object> root) {
		final Stack<Map<String, Object>> sPath = new Stack<Map<String, Object>>();
		sPath.push(root);
		{ // root object
			sPath.push(new LinkedHashMap<String, Object>(1));
			// The three router pages are put in this order, and the result keeps this order when
			// iterated.
			root.put("router", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("test", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object

			sPath.push(new LinkedHashMap<String, Object>(1));
			root.put("h5Address", sPath.peek());
			sPath.peek().put("_allow_guest", "true");
			sPath.pop(); // finish create child object
		}
	}

}
