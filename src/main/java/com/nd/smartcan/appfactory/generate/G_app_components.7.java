package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each private method writes one component description into the map it is given. That description
 * has a "component" map with namespace and name, optional "native-android" and "native-ios" maps
 * that each hold a "class" entry, and a "type" list. The Android class is given as a fully
 * qualified name and the iOS class as a bare class name.
 */
public class G_app_components implements IJsonListCreator {

	/**
	 * Changes root in place and returns nothing. root must be non-null and writable. A null root
	 * fails with NullPointerException at the first put, and an unmodifiable map fails with
	 * UnsupportedOperationException. Keys already in root with the same names are replaced, so
	 * calling two of these methods on one root leaves only the later component.
	 */
	private void func_95(Map<String, Object> root)
	{
		// The stack only tracks which container the next write goes to. It is local to the call,
		// so separate calls share no state.
		Stack<Object> stack = new Stack<Object>();
		
		// root stays at the bottom for the whole method, and every top-level key is written while
		// root is on top.
		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		// The child must be put into root before it is fetched back. Because put has replaced any
		// older value, get returns the map just stored. The casts are unchecked generic casts, so
		// nothing checks value types at runtime. LinkedHashMap keeps insertion order, which makes
		// namespace iterate before name. The order of root's own keys depends on whatever Map root
		// is.
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "slp-sdk");
		// Each pop after a child puts root back on top. Leaving a pop out sends the following keys
		// into the child map instead of root.
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		
		// The capacity given to LinkedHashMap or ArrayList is a sizing hint, not a limit. Adding
		// more entries than it names just grows the collection.
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "com.nd.sdp.slp.sdk.SlpSdkComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		((Map<String, String>)stack.peek()).put("class", "SlpCommonSdkComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		
		// The "type" entries come out in the order they are added. In this class "library" comes
		// first when present, then "native-ios", then "native-android". Keep type in step with the
		// native maps: every method here adds a native-android or native-ios map exactly when type
		// names that platform.
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		// Without this pop the list stays on top, and a later Map cast of peek() would throw
		// ClassCastException.
		stack.pop();
		// This second pop matches the first push and empties the stack. Another pop or peek after
		// it would throw EmptyStackException.
		stack.pop();
	}
	
	private void func_96(Map<String, Object> root)
	{
		// Same push, put, pop sequence as func_95. This one is iOS only, so no native-android key
		// is written and type holds a single entry.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "weiboshare");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "SocialShareWeiboComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", new ArrayList<String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		((ArrayList<String>)stack.peek()).add("native-ios");
		stack.pop();
		stack.pop();
	}
	
	private void func_97(Map<String, Object> root)
	{
		// Typed as library plus both platforms, so both native maps are written and type is sized
		// 3 for its three entries.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "muitiplephoto");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		((Map<String, String>)stack.peek()).put("class", "MUIPhotosBridge");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(3));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	/**
	 * 富文本编辑器
	 * @param root
	 */
	private void func_98(Map<String, Object> root)
	{
		// Android only: a native-android map and a library plus native-android type. No native-ios
		// key is written.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "ui-text-editor");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "com.nd.module_texteditor.TextEditorComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	private void func_99(Map<String, Object> root)
	{
		// Library plus both platforms, with one class name per platform map.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "rbaccmp");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.social.rbac.RBACComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "RbacComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", new ArrayList<String>(3));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		( (ArrayList<String>)stack.peek() ).add("library");
		( (ArrayList<String>)stack.peek() ).add("native-ios");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	private void func_100(Map<String, Object> root)
	{
		// Android only, and type holds just "native-android", with no "library" entry.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "apf-permission");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));

		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "");
		stack.pop();
		
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		((ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	private void func_101(Map<String, Object> root)
	{
		// Both platforms without "library", so type has two entries, iOS first.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "slp-double-teacher-biz");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));

		( (Map<String, String>)stack.peek() ).put("class", "com.nd.android.slp.doubleteacher.component.SlpDoubleTeacherComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "SlpDoubleTeacherComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		( (ArrayList<String>)stack.peek() ).add("native-ios");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	private void func_102(Map<String, Object> root)
	{
		// Both platforms without "library". The type order stays native-ios, then native-android.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "pointpay");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.sdp.android.ndpayment.NdPointPayComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "PointPay_Component");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		( (ArrayList<String>)stack.peek() ).add("native-ios");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	private void func_103(Map<String, Object> root)
	{
		// Library plus both platforms, with type sized 3 for its three entries.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "imagepicker");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.sdp.android.photosbridge.PhotosbridgeComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "MUIPhotoSelector");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(3));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		( (ArrayList<String>)stack.peek() ).add("native-ios");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}

	
	private void func_104(Map<String, Object> root)
	{
		// Library plus Android only. No native-ios key is written.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "ui-waterfall-flow");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	/**
	 * E101辅助组件
	 * 
	 * */
	private void func_105(Map<String, Object> root)
	{
		// Only "component" and an empty "type" list are written. No native map is added, which
		// matches a type list that names no platform. "type" is still present as an empty list
		// rather than absent.
		Stack<Object> stack = new Stack<Object>();
		
		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "e101-assist");
		stack.pop();

		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(0));
		
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		// Nothing is added between this push and pop, so the list stays empty and root is back on
		// top.
		stack.pop();
		stack.pop();
	}
	
	
	/**----------切题模块--------------*/
	private void func_106(Map<String, Object> root)
	{
		// Both platforms without "library". The namespace here has one more segment than the other
		// com.nd.sdp.component entries.
		Stack<Object> stack = new Stack<Object>();
		
		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component.slp");
		((Map<String, String>)stack.peek()).put("name", "slp-biz-faq");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "com.nd.slp.faq.SlpFaqComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		((Map<String, String>)stack.peek()).put("class", "SlpFaqComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**添加mypage组件*/
	private void func_107(Map<String, Object> root)
	{
		// Library plus Android only. No native-ios key is written.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "mypagesdk");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.android.pagesdk.MypageSdkComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		( (ArrayList<String>)stack.peek() ).add("library");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**添加MUIImageCropper扩展包*/
	private void func_108(Map<String, Object> root)
	{
		// Library only. Neither native map is written, which matches a type list with no platform
		// in it.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "mui-imagecropper");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", new ArrayList<String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		((ArrayList<String>)stack.peek()).add("library");
		stack.pop();
		stack.pop();
	}
	
	
	
	/**添加好友扩展包*/
	private void func_109(Map<String, Object> root)
	{
		// Both platforms without "library". The Android class is fully qualified and the iOS class
		// is a bare name.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp");
		((Map<String, String>)stack.peek()).put("name", "friend");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.im.friend.ui.FriendComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "IMFriendComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	
	/**添加富文本编辑器拓展包*/
	private void func_110(Map<String, Object> root)
	{
		// Android only without "library", so type holds one entry.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "text-editor-censor-plugin");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	
	/**添加视频拓展包*/
	private void func_111(Map<String, Object> root)
	{
		// Library plus both platforms, with type sized 3 for its three entries.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "mui-videocontroller");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.android.social.mediaRecorder.VideoComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "MUIVideoSupportComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(3));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	
	/**添加UC包*/
	private void func_112(Map<String, Object> root)
	{
		// Both platforms without "library". type is written last, after both native maps.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp");
		((Map<String, String>)stack.peek()).put("name", "uc_component");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.sdp.uc.UcComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "UCComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**添加重要消息包*/
	private void func_113(Map<String, Object> root)
	{
		// Both platforms without "library". The order of puts into root is component,
		// native-android, native-ios, type.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "importantmessage-plugin");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));

		( (Map<String, String>)stack.peek() ).put("class", "com.nd.sdp.android.im.plugin.importantMsg.ImportantMsgComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "IPTComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**添加动作提醒包*/
	private void func_114(Map<String, Object> root)
	{
		// Both platforms without "library". type has two entries, iOS first.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "remindcomponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.android.im.remind.appFactory.RemindComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "ReminderComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
}
