package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

// Builds the definitions of app components, each with its namespace, name, native platform
// classes and types, into the map it is given.
public class G_app_components implements IJsonListCreator {

	/**
	 * Fills the map it is given in place and returns nothing. The keys are written in the order
	 * component, native-android, native-ios, type. Every nested map is a LinkedHashMap, so its own
	 * keys keep their insertion order. The finished value is {component={namespace=com.nd.social,
	 * name=social-blacklist}, native-android={class=}, native-ios={class=SocialBlacklistSDK},
	 * type=[native-ios, native-android]}.
	 */
	private void func_18(Map<String,Object> root) {

		// The stack is local to this call, and the root stays at the bottom for the whole method.
		// Each pop below returns the top to the root, so the next section attaches to the root
		// again.
		Stack<Object> stk = new Stack<>();
		// The root must be pushed first, because every peek-and-cast to Map assumes a map is on
		// top. Pushing in another order makes those casts throw ClassCastException at run time. A
		// null root is accepted here and only fails with NullPointerException at the first put.
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		// The child map is attached before it is filled. The root holds that same object, so the
		// later puts on it show up in the root. Map.put replaces any earlier value, so a root
		// already holding "component" loses it. The capacity 2 is only a sizing hint and does not
		// limit how many keys the map can take.
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.social");
    
		component_map.put("name", "social-blacklist");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "SocialBlacklistSDK");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// The type list keeps insertion order, so native-ios comes before native-android. Its
		// capacity of 2 does not stop further adds.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		// After the last pop only the root is left on the stack. This reassignment changes no
		// data.
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the iappay entry for iOS only. No native-android key is written, and type holds the
	 * single element native-ios. The root therefore ends with three keys, not four.
	 */
	private void func_19(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "iappay");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "MUPApplePayKit");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		//second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the slp-res-center entry with both platform maps. The result is type=[native-ios,
	 * native-android], and each platform map holds one "class" key naming that platform's class.
	 */
	private void func_20(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "slp-res-center");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.slp.res.SlpResComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "slp_ios_res_center");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the e101-extend entry with only component and type. Neither native-android nor
	 * native-ios is written, so the root ends with two keys.
	 */
	private void func_21(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "e101-extend");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(0));//@array
		// The type value is an empty list rather than a missing key, so a lookup of "type" still
		// finds a list. The capacity 0 only sizes the list and does not prevent later adds.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		//second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the reportsdk entry with both platform maps and the two-element type list in
	 * iOS-then-Android order. The Android class sits under a package name that differs from the
	 * component namespace. Nothing here derives one from the other.
	 */
	private void func_22(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "reportsdk");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.scandiaca.maf.QcMafComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "QualityReportSDKComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the flow-control entry under the com.nd.sdp.common namespace. Both platform maps are
	 * present, and type is [native-ios, native-android].
	 */
	private void func_23(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.common");
    
		component_map.put("name", "flow-control");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.common.flowcontrol.FlowControlComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "FCIFlowControlComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the common-gradle entry for Android only. The native-android map holds "class" with
	 * an empty string value, and type is [native-android]. No native-ios key is written.
	 */
	private void func_24(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "common-gradle");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the ui-qrcode entry. type holds "library" first and "native-android" second. Only a
	 * native-android map is written, with an empty "class" value.
	 */
	private void func_25(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "ui-qrcode");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// The list mixes "library" with a platform name, and its order follows the add calls
		// below.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the slp-biz-health entry under the com.nd.sdp.component.slp namespace. Both platform
	 * maps are present, and type is [native-ios, native-android].
	 */
	private void func_26(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component.slp");
    
		component_map.put("name", "slp-biz-health");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.component.slp.health.SlpHealthComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "SLPHealthComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the flashchat entry with the same shape as the ui-qrcode one: a native-android map
	 * with an empty "class" value, no native-ios key, and type=[library, native-android].
	 */
	private void func_27(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.social");
    
		component_map.put("name", "flashchat");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the download-manager entry for Android only, with an empty "class" value and
	 * type=[native-android].
	 */
	private void func_28(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "download-manager");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the forum entry with both platform maps and type=[native-ios, native-android].
	 */
	private void func_29(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.social");
    
		component_map.put("name", "forum");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.forum.ForumComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "ForumComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the wechatshare entry for iOS only: a native-ios map with one class and
	 * type=[native-ios]. No native-android key is written.
	 */
	private void func_30(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.social");
    
		component_map.put("name", "wechatshare");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		// As in the other methods, this map is put under the root before its "class" key is set.
		// The later put still reaches the root through the shared reference.
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
		Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		
		native_ios_map.put("class", "SocialShareWechatComponent");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the inputpanel entry with no platform maps at all. The root ends with component and
	 * type=[library].
	 */
	private void func_31(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "inputpanel");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the cect-video-active entry with both platform maps and type=[native-ios,
	 * native-android].
	 */
	private void func_32(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "cect-video-active");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.android.coursev5.video.CourseV5VideoComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "CectVideoActivityComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the im-robot entry with both platform maps and type=[native-ios, native-android].
	 */
	private void func_33(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "im-robot");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.im.robot.ImRobotComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "IMRobotComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the apf-ci entry under the com.nd.sdp.app.factory.build namespace. As in the
	 * e101-extend method, only component and an empty type list are written.
	 */
	private void func_34(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.app.factory.build");
    
		component_map.put("name", "apf-ci");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(0));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		//second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the muicapturelib entry: a native-android map with an empty "class" value, no
	 * native-ios key, and type=[library, native-android].
	 */
	private void func_35(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "muicapturelib");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the elearning-configs entry with both platform maps and type=[native-ios,
	 * native-android].
	 */
	private void func_36(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "elearning-configs");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.hy.android.configs.ConfigsComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "ElearningConfigManager");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the audiorecordingview entry with the same shape as the ui-qrcode one: an empty
	 * Android "class", no iOS map, and type=[library, native-android].
	 */
	private void func_37(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "audiorecordingview");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes the ndpush entry under the com.nd.sdp.component.im namespace. Both platform maps are
	 * present, and type is [native-ios, native-android]. Each method writes the same fixed keys,
	 * so calling two of them on one root leaves only the second component's values for any shared
	 * key.
	 */
	private void func_38(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component.im");
    
		component_map.put("name", "ndpush");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.android.im.push.IMPushComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "XPushComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

}
