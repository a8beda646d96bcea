package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Builds nested maps and lists into a caller-supplied map, one component description per method.
 * The maps are LinkedHashMap, so keys keep insertion order (component, platform entries, then
 * type). Every method follows the same push/put/pop pattern.
 */
public class G_app_components implements IJsonListCreator{

	
	/**
	 * Puts "component", "native-ios" and "type" into value, replacing any entries already stored
	 * under those keys. value must be non-null and mutable: a null map throws NullPointerException
	 * on the first put, and an unmodifiable one throws UnsupportedOperationException.
	 */
	private void func_39(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		// In the next line, Java evaluates the receiver stack.peek() before the argument. The
		// receiver is therefore still value, while push() returns the new map, so that map is
		// stored under "component" and also becomes the stack top for the following puts. The
		// sizes passed to the constructors are initial-capacity hints, not limits.
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "el-mediaplayer-sdk");
		// This pop must match the push above. Without it, "native-ios" would be put into the
		// component map rather than into value.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "ElearningMediaplayerComponent");
		// Each platform map holds only a "class" entry. Its key is the same string that is later
		// added to the type list.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(1)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		// Each push is matched by one pop, so only value is left on the stack when the method
		// returns. If the pop after a list were dropped, the next (Map) cast would meet an
		// ArrayList and throw ClassCastException.
		stack.pop();
	}
	/**
	 * Same shape as func_39, with a different component name and iOS class.
	 */
	private void func_40(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "applepay-component");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "ApplePayComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(1)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		stack.pop();
	}
	/**
	 * Uses a "widget" entry instead of a native platform entry, and the type list names only
	 * "widget". The build_time literal needs the L suffix because it exceeds the int range, so it
	 * is stored boxed as a Long.
	 */
	private void func_41(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.pbl.component");
		((Map<String, Object>) stack.peek()).put("name", "pbl-homepage");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("widget", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("build_time", 1655198252318L);
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(1)));
		((ArrayList<String>) stack.peek()).add("widget");
		stack.pop();
	}
	/**
	 * Adds both native-android and native-ios maps. The type list is filled iOS first, then
	 * Android, and the ArrayList keeps that order.
	 */
	private void func_42(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component.im");
		((Map<String, Object>) stack.peek()).put("name", "im-coresdk");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.android.coresdk.component.IMCoreComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "IMSDKComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		// The list was created with capacity 2 to match its two adds. A third add would still
		// work, because the capacity only sizes the backing array.
		stack.pop();
	}
	private void func_43(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "elearning-exam-player");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "Elearning_EXPComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * The Android class is an empty string rather than an absent key, so "class" is still present.
	 * The type list adds "library" ahead of the platform key.
	 */
	private void func_44(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "ndtimepicker2");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("library");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Same shape as func_42: two platform maps and a two-element type list.
	 */
	private void func_45(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "uc-avatar-edit");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.sdp.uc.avataredit.UcAvatarEditComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "MUIAvatarEditor");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * The only method with three platform-style entries. The "${h5_host}" value is stored as
	 * literal text, and nothing here replaces the placeholder. The type list is ordered online-h5,
	 * native-ios, native-android.
	 */
	private void func_46(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.social");
		((Map<String, Object>) stack.peek()).put("name", "collection");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.module_collections.CollectionsComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "CollectionComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("online-h5", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("host", "${h5_host}");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(3)));
		((ArrayList<String>) stack.peek()).add("online-h5");
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * The type list has three entries ("library" first) while only two platform maps are written,
	 * since "library" has no map of its own.
	 */
	private void func_47(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "ui-universal-popup");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.module_popup.CommonPopupComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "BirthdayWishesComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(3)));
		((ArrayList<String>) stack.peek()).add("library");
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Same two-platform shape. The component namespace here differs from the com.nd.sdp ones used
	 * by most methods.
	 */
	private void func_48(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
		((Map<String, Object>) stack.peek()).put("name", "main_component");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.component.MainComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "APFMainComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	private void func_49(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "video-player-sdk");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "ELMediaSDKComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Same two-platform shape as func_42.
	 */
	private void func_50(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "slp-favorites-biz");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.slp.favorites.FavoritesComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "SlpFavoritesComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Like func_44: an empty Android class string, with "library" and "native-android" in the type
	 * list.
	 */
	private void func_51(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "nd-calender2");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("library");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Writes no platform maps. "type" is still put, as an empty list (capacity 0), so the key is
	 * present even with nothing in it. Its push and pop stay paired like the others.
	 */
	private void func_52(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component.voiceevaluation");
		((Map<String, Object>) stack.peek()).put("name", "voiceevaluation");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(0)));
		stack.pop();
	}
	/**
	 * Same two-platform shape as func_42.
	 */
	private void func_53(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "slp-qom-exam-biz");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.slp.student.qom.SlpQomComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "SlpQomExamComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Same two-platform shape. Both platform maps use the same short class name, the Android one
	 * with a package prefix.
	 */
	private void func_54(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "imchatroom");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.sdp.appFactoryComponent.ICRComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "ICRComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Same two-platform shape as func_42.
	 */
	private void func_55(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "permission");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.sdp.android.apf.permission.ApfPermissionComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "APFPermissionComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Same two-platform shape. The component sits in the com.nd.social namespace, as in func_46.
	 */
	private void func_56(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.social");
		((Map<String, Object>) stack.peek()).put("name", "commentsocialcomponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.sdp.android.commentui.CommentComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "SocialCommentComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Like func_44 but without "library": an empty Android class string, and a single-element type
	 * list holding only "native-android".
	 */
	private void func_57(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "monet-glide");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(1)));
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}

}
