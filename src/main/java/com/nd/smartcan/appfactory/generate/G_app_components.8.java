package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

// Helper methods that each fill the supplied map with one component's descriptor entry.
public class G_app_components implements IJsonListCreator {

	/**
	 * Writes one component descriptor into the caller's map under the keys component,
	 * native-android, native-ios and type, in that order. Any value already stored under one of
	 * these keys is replaced. The map must be non-null and modifiable, or the first put on it
	 * throws.
	 */
	private void func_115(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		// The bottom of the stack is always the caller's map. Each nested map or list is pushed
		// above it, filled through peek, then popped so that the next peek returns the root again.
		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		// The child is pushed before it is put, so the peek in the put call and the peek below
		// both return this new map, not the root.
		out.push(new LinkedHashMap<String, String>(2));
		// The component map goes into the root while it is still empty. Its namespace and name
		// reach the descriptor only because the root keeps this same object.
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "el-rescard");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		// The root is read back from the stack instead of from a saved reference. This is correct
		// only if every earlier push was matched by a pop.
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		// Here map_1_0 refers to the native-android map, not the root, so class is stored inside
		// that platform entry.
		map_1_0.put("class", "com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		// The pop above removed the native-android map. Without it, native-ios would be nested
		// inside native-android instead of sitting beside it in the root.
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		// As in the Android section, class goes into the native-ios map that map_1_0 now refers
		// to.
		map_1_0.put("class", "el_rescard_ios_Component");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// The capacity of 2 is only a sizing hint; the list grows if more items are added.
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		// The list is filled after it has been put in the root, so the type entry shows these
		// items only if the root keeps the list object itself.
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		// The type list names exactly the platform entries written above, iOS first and Android
		// second. Keep the two in step when a platform section is added or removed.
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		// After this pop only the caller's map is left, so the stack ends as it began.
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for el-smartlink: a component map, both platform maps and a
	 * two-item type list.
	 */
	private void func_116(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		// Each call builds new nested maps and lists, so descriptors written by separate calls
		// never share a nested object.
		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "el-smartlink");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		// Each platform map is created with room for one entry, matching the single class key it
		// receives.
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.android.ele.smartlink.SmartLinkComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "ELSmartLComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for qr-code in the com.nd.social namespace, with both
	 * platforms in the type list.
	 */
	private void func_117(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social");

		// comp_nm_s
		map_2_1.put("name", "qr-code");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.qrcode.module.QRCodeComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "QRCodeComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for slp-activroom-biz, with Android and iOS classes and a
	 * two-item type list.
	 */
	private void func_118(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		// The component map is declared with String values but read back as Map<String, Object>.
		// The unchecked cast works because generic types are erased at run time, and only String
		// values are put into it.
		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component.slp");

		// comp_nm_s
		map_2_1.put("name", "slp-activroom-biz");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.slp.activroom.ActivroomComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "SlpActivroomComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for ndvote, with both platform maps and a two-item type list.
	 */
	private void func_119(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social.component");

		// comp_nm_s
		map_2_1.put("name", "ndvote");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.android.ndvote.VoteComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "NDVoteComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------

		//-----------------------------component added---------------------------------
	}

	/**
	 * Same layout as func_115, here for voiceevaluation-singsound-online, with both platform maps
	 * and a two-item type list.
	 */
	private void func_120(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component.voiceevaluation.singsound");

		// comp_nm_s
		map_2_1.put("name", "voiceevaluation-singsound-online");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.pptshell.ai.speech.VoiceEvaluationComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "AISpeechTestSingSounComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Android-only descriptor. No native-ios entry is written, and the type list pairs library
	 * with native-android.
	 */
	private void func_121(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "nd-gallery-pagerplugin");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		// Only this platform map is created, so this method never writes native-ios. A native-ios
		// value already in the caller's map stays as it was.
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		// The pop before this line leads straight from the Android section to the type list,
		// because no iOS section follows here.
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		// library comes first in the list, before the platform name.
		array_2_0.add("library");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Writes both platform maps and a three-item type list: library, native-ios, native-android.
	 */
	private void func_122(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.courseware");

		// comp_nm_s
		map_2_1.put("name", "courseware-exercise-weaver");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "ExerciseWeaverComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// Capacity 3 matches the three items added below. Unlike the two-platform descriptors,
		// library comes before the platform names.
		out.push(new ArrayList(3));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * iOS-only descriptor. No native-android entry is written, so an existing native-android value
	 * in the caller's map survives, and the type list holds only native-ios.
	 */
	private void func_123(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "payment-appstore");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		// This pop leads from the component section straight to the iOS section, because there is
		// no Android section here.
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "NDPaymentAPComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// Capacity 1 matches the single item added below.
		out.push(new ArrayList(1));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Only component and type are written. No platform map is created, and type holds only
	 * library, so any platform entries already in the caller's map are kept.
	 */
	private void func_124(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social");

		// comp_nm_s
		map_2_1.put("name", "mui-segmentedviewcontroller");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		// The pop right after the component section makes sure the type list is put on the root
		// and not inside the component map.
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(1));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for el-router in the com.nd.edu.component namespace.
	 */
	private void func_125(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.edu.component");

		// comp_nm_s
		map_2_1.put("name", "el-router");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.edu.router.sdk.EleRouterComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "ELERouterComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for configure, with Android and iOS classes and a two-item
	 * type list.
	 */
	private void func_126(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "configure");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.android.centralsdk.ConfigCentralComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "CCCConfigurationCentralComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_122: both platform maps, and library listed before native-ios and
	 * native-android.
	 */
	private void func_127(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.courseware");

		// comp_nm_s
		map_2_1.put("name", "courseware-exercise-master");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "CoursewareExerciseMasterComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// Capacity 3 matches the three type items added below.
		out.push(new ArrayList(3));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Writes both platform maps and lists both platforms under type, with no library item.
	 */
	private void func_128(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "social3-common");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "Social3Component");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for appfontcomponent, with both platform maps and a two-item
	 * type list.
	 */
	private void func_129(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "appfontcomponent");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.appfont.component.FontSizeComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "MUPAppFontComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for orgs in the com.nd.social3 namespace.
	 */
	private void func_130(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social3");

		// comp_nm_s
		map_2_1.put("name", "orgs");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.social3.org.internal.OrgComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "OrgComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_121: only a native-android entry, and a type list of library followed by
	 * native-android.
	 */
	private void func_131(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social");

		// comp_nm_s
		map_2_1.put("name", "mui-pullrefreshview");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		// No native-ios map is created here, so an existing native-ios value in the caller's map
		// is left unchanged.
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Same layout as func_115, here for slp-student in the com.nd.sdp.component.slp namespace.
	 */
	private void func_132(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component.slp");

		// comp_nm_s
		map_2_1.put("name", "slp-student");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.component.slp.student.SlpStudentComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "slp_ios_student");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		// The root is read again after the iOS section so that type is added beside the platform
		// entries, not inside native-ios.
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}
}
