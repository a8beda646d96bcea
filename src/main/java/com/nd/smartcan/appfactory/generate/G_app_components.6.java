package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each private method here fills one caller-supplied map with a single component entry made only
 * of maps, lists and strings. All share one shape: a "component" map holding namespace then name,
 * optional "native-android" and "native-ios" maps each holding "class", and a "type" list of tags.
 * In every method, each native-* key written has a matching tag in type, and a method that writes
 * no native-* key leaves type empty. Keep both sides in step when editing.
 */
public class G_app_components implements IJsonListCreator {

	/**
	 * Writes one entry into rootItem. Values are put, not merged, so anything already under
	 * component, native-android, native-ios or type is replaced. A null rootItem fails with a
	 * NullPointerException at the first put. Result here: {component:{namespace, name},
	 * native-android:{class}, native-ios:{class}, type:[native-ios, native-android]}.
	 */
	private void func_76(Map<String, Object> rootItem) {
		// The top of this local stack is always the container being filled. rootItem stays at the
		// bottom for the whole method, so each pop hands control back to it.
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3246=(Map<String,Object>)currentItem.peek();
		// The child map is attached to its parent before it is filled. The later puts still reach
		// rootItem because the parent holds this same object. The 2 is an initial-capacity hint,
		// not a limit; extra keys would just grow the map.
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3246.put("component",currentItem.peek());
		// This cast holds only because the item just pushed is a map. Reordering so that an
		// ArrayList is on top here would throw a ClassCastException.
		Map<String,Object> item3247=(Map<String,Object>)currentItem.peek();
		item3247.put("namespace","com.nd.sdp.component");
		item3247.put("name","qcapplanuchsdkbiz");
		// Every push must be matched by a pop before the next sibling key. A missing pop would put
		// native-android inside component instead of in rootItem.
		currentItem.pop();
		Map<String,Object> item3248=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		// Nested LinkedHashMaps keep insertion order, so component lists namespace before name.
		// The key order of rootItem itself depends on the map type the caller passed in.
		item3248.put("native-android",currentItem.peek());
		Map<String,Object> item3249=(Map<String,Object>)currentItem.peek();
		item3249.put("class","");
		currentItem.pop();
		Map<String,Object> item3250=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3250.put("native-ios",currentItem.peek());
		Map<String,Object> item3251=(Map<String,Object>)currentItem.peek();
		item3251.put("class","QCAppLanuchSDKComponent");
		currentItem.pop();
		Map<String,Object> item3252=(Map<String,Object>)currentItem.peek();
		// The capacity matches the number of tags added below. ArrayList keeps add order, so
		// readers see native-ios before native-android.
		currentItem.push(new ArrayList<Object>(2));
		item3252.put("type",currentItem.peek());
		ArrayList<Object> item3253=(ArrayList<Object>)currentItem.peek();
		item3253.add("native-ios");
		item3253.add("native-android");
		currentItem.pop();
		Map<String,Object> item3254=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Same four-key shape as the method above, with both native classes set.
	 */
	private void func_77(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3255=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3255.put("component",currentItem.peek());
		Map<String,Object> item3256=(Map<String,Object>)currentItem.peek();
		item3256.put("namespace","com.nd.sdp.component");
		item3256.put("name","catalogservice");
		currentItem.pop();
		Map<String,Object> item3257=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3257.put("native-android",currentItem.peek());
		Map<String,Object> item3258=(Map<String,Object>)currentItem.peek();
		item3258.put("class","");
		currentItem.pop();
		Map<String,Object> item3259=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3259.put("native-ios",currentItem.peek());
		Map<String,Object> item3260=(Map<String,Object>)currentItem.peek();
		item3260.put("class","CACCatalogComponent");
		currentItem.pop();
		Map<String,Object> item3261=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3261.put("type",currentItem.peek());
		ArrayList<Object> item3262=(ArrayList<Object>)currentItem.peek();
		item3262.add("native-ios");
		item3262.add("native-android");
		currentItem.pop();
		Map<String,Object> item3263=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Worked example: after this runs, rootItem holds component {namespace: com.nd.sdp.component,
	 * name: demo-rn}, native-android {class: com.nd.sdp.android.rncommon.demo.RNCommonComponent},
	 * native-ios {class: RNCommonComponent} and type [native-ios, native-android].
	 */
	private void func_78(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3264=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3264.put("component",currentItem.peek());
		Map<String,Object> item3265=(Map<String,Object>)currentItem.peek();
		item3265.put("namespace","com.nd.sdp.component");
		item3265.put("name","demo-rn");
		currentItem.pop();
		Map<String,Object> item3266=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3266.put("native-android",currentItem.peek());
		Map<String,Object> item3267=(Map<String,Object>)currentItem.peek();
		item3267.put("class","com.nd.sdp.android.rncommon.demo.RNCommonComponent");
		currentItem.pop();
		Map<String,Object> item3268=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3268.put("native-ios",currentItem.peek());
		Map<String,Object> item3269=(Map<String,Object>)currentItem.peek();
		item3269.put("class","RNCommonComponent");
		currentItem.pop();
		Map<String,Object> item3270=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3270.put("type",currentItem.peek());
		ArrayList<Object> item3271=(ArrayList<Object>)currentItem.peek();
		item3271.add("native-ios");
		item3271.add("native-android");
		currentItem.pop();
		Map<String,Object> item3272=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Uses namespace com.nd.social instead of com.nd.sdp.component; otherwise the same four keys
	 * in the same order.
	 */
	private void func_79(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3273=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3273.put("component",currentItem.peek());
		Map<String,Object> item3274=(Map<String,Object>)currentItem.peek();
		item3274.put("namespace","com.nd.social");
		item3274.put("name","socialShare");
		currentItem.pop();
		Map<String,Object> item3275=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3275.put("native-android",currentItem.peek());
		Map<String,Object> item3276=(Map<String,Object>)currentItem.peek();
		item3276.put("class","com.nd.android.socialshare.config.ShareComponent");
		currentItem.pop();
		Map<String,Object> item3277=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3277.put("native-ios",currentItem.peek());
		Map<String,Object> item3278=(Map<String,Object>)currentItem.peek();
		item3278.put("class","SocialShareComponent");
		currentItem.pop();
		Map<String,Object> item3279=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3279.put("type",currentItem.peek());
		ArrayList<Object> item3280=(ArrayList<Object>)currentItem.peek();
		item3280.add("native-ios");
		item3280.add("native-android");
		currentItem.pop();
		Map<String,Object> item3281=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Android side only: no native-ios key is written. type holds library then native-android, so
	 * readers must not assume a native-ios map exists.
	 */
	private void func_80(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3282=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3282.put("component",currentItem.peek());
		Map<String,Object> item3283=(Map<String,Object>)currentItem.peek();
		item3283.put("namespace","com.nd.sdp.component");
		item3283.put("name","ui-emotion-panel");
		currentItem.pop();
		Map<String,Object> item3284=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3284.put("native-android",currentItem.peek());
		Map<String,Object> item3285=(Map<String,Object>)currentItem.peek();
		item3285.put("class","");
		currentItem.pop();
		Map<String,Object> item3286=(Map<String,Object>)currentItem.peek();
		// Capacity 2 fits library plus the single native tag; the missing native-ios tag matches
		// the missing native-ios key.
		currentItem.push(new ArrayList<Object>(2));
		item3286.put("type",currentItem.peek());
		ArrayList<Object> item3287=(ArrayList<Object>)currentItem.peek();
		item3287.add("library");
		item3287.add("native-android");
		currentItem.pop();
		Map<String,Object> item3288=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Writes only component and type. type is an empty list rather than absent, so a reader gets
	 * size 0, not null.
	 */
	private void func_81(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3289=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3289.put("component",currentItem.peek());
		Map<String,Object> item3290=(Map<String,Object>)currentItem.peek();
		item3290.put("namespace","com.nd.sdp.component");
		item3290.put("name","e101-exam");
		currentItem.pop();
		Map<String,Object> item3291=(Map<String,Object>)currentItem.peek();
		// Capacity 0 is only the starting size. With no tags there is also no native-* key, which
		// keeps type and the platform keys in step.
		currentItem.push(new ArrayList<Object>(0));
		item3291.put("type",currentItem.peek());
		ArrayList<Object> item3292=(ArrayList<Object>)currentItem.peek();
		currentItem.pop();
		Map<String,Object> item3293=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Both native keys plus a library tag. type holds three tags in the order library, native-ios,
	 * native-android, hence capacity 3.
	 */
	private void func_82(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3294=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3294.put("component",currentItem.peek());
		Map<String,Object> item3295=(Map<String,Object>)currentItem.peek();
		item3295.put("namespace","com.nd.sdp.component");
		item3295.put("name","aggregationsearchcomponent");
		currentItem.pop();
		Map<String,Object> item3296=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3296.put("native-android",currentItem.peek());
		Map<String,Object> item3297=(Map<String,Object>)currentItem.peek();
		item3297.put("class","com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
		currentItem.pop();
		Map<String,Object> item3298=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3298.put("native-ios",currentItem.peek());
		Map<String,Object> item3299=(Map<String,Object>)currentItem.peek();
		item3299.put("class","AggregateSearchComponent");
		currentItem.pop();
		Map<String,Object> item3300=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(3));
		item3300.put("type",currentItem.peek());
		ArrayList<Object> item3301=(ArrayList<Object>)currentItem.peek();
		item3301.add("library");
		item3301.add("native-ios");
		item3301.add("native-android");
		currentItem.pop();
		Map<String,Object> item3302=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Namespace com.nd.pbl; both native classes are written, and type lists native-ios then
	 * native-android.
	 */
	private void func_83(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3303=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3303.put("component",currentItem.peek());
		Map<String,Object> item3304=(Map<String,Object>)currentItem.peek();
		item3304.put("namespace","com.nd.pbl");
		item3304.put("name","pblcomponent");
		currentItem.pop();
		Map<String,Object> item3305=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3305.put("native-android",currentItem.peek());
		Map<String,Object> item3306=(Map<String,Object>)currentItem.peek();
		item3306.put("class","com.nd.pbl.pblcomponent.base.LifeComponent");
		currentItem.pop();
		Map<String,Object> item3307=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3307.put("native-ios",currentItem.peek());
		Map<String,Object> item3308=(Map<String,Object>)currentItem.peek();
		item3308.put("class","pbl_component");
		currentItem.pop();
		Map<String,Object> item3309=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3309.put("type",currentItem.peek());
		ArrayList<Object> item3310=(ArrayList<Object>)currentItem.peek();
		item3310.add("native-ios");
		item3310.add("native-android");
		currentItem.pop();
		Map<String,Object> item3311=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Same four-key shape as the com.nd.sdp.component entries above it.
	 */
	private void func_84(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3312=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3312.put("component",currentItem.peek());
		Map<String,Object> item3313=(Map<String,Object>)currentItem.peek();
		item3313.put("namespace","com.nd.sdp.component");
		item3313.put("name","tag-sdk");
		currentItem.pop();
		Map<String,Object> item3314=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3314.put("native-android",currentItem.peek());
		Map<String,Object> item3315=(Map<String,Object>)currentItem.peek();
		item3315.put("class","");
		currentItem.pop();
		Map<String,Object> item3316=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3316.put("native-ios",currentItem.peek());
		Map<String,Object> item3317=(Map<String,Object>)currentItem.peek();
		item3317.put("class","TagsManager");
		currentItem.pop();
		Map<String,Object> item3318=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3318.put("type",currentItem.peek());
		ArrayList<Object> item3319=(ArrayList<Object>)currentItem.peek();
		item3319.add("native-ios");
		item3319.add("native-android");
		currentItem.pop();
		Map<String,Object> item3320=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Namespace com.nd.sdp.component.common. Like the aggregationsearchcomponent entry, type
	 * carries library first and then both native tags.
	 */
	private void func_85(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3321=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3321.put("component",currentItem.peek());
		Map<String,Object> item3322=(Map<String,Object>)currentItem.peek();
		item3322.put("namespace","com.nd.sdp.component.common");
		item3322.put("name","nd-avatarloader");
		currentItem.pop();
		Map<String,Object> item3323=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3323.put("native-android",currentItem.peek());
		Map<String,Object> item3324=(Map<String,Object>)currentItem.peek();
		item3324.put("class","");
		currentItem.pop();
		Map<String,Object> item3325=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3325.put("native-ios",currentItem.peek());
		Map<String,Object> item3326=(Map<String,Object>)currentItem.peek();
		item3326.put("class","MUIAvatar");
		currentItem.pop();
		Map<String,Object> item3327=(Map<String,Object>)currentItem.peek();
		// Three tags are added, so capacity 3 avoids any growth.
		currentItem.push(new ArrayList<Object>(3));
		item3327.put("type",currentItem.peek());
		ArrayList<Object> item3328=(ArrayList<Object>)currentItem.peek();
		item3328.add("library");
		item3328.add("native-ios");
		item3328.add("native-android");
		currentItem.pop();
		Map<String,Object> item3329=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Namespace com.nd.sdp.library, yet type carries no library tag. The namespace does not decide
	 * the tags; only the explicit adds below do.
	 */
	private void func_86(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3330=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3330.put("component",currentItem.peek());
		Map<String,Object> item3331=(Map<String,Object>)currentItem.peek();
		item3331.put("namespace","com.nd.sdp.library");
		item3331.put("name","cscom");
		currentItem.pop();
		Map<String,Object> item3332=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3332.put("native-android",currentItem.peek());
		Map<String,Object> item3333=(Map<String,Object>)currentItem.peek();
		item3333.put("class","com.nd.sdp.cs.CsComponent");
		currentItem.pop();
		Map<String,Object> item3334=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3334.put("native-ios",currentItem.peek());
		Map<String,Object> item3335=(Map<String,Object>)currentItem.peek();
		item3335.put("class","CSComponent");
		currentItem.pop();
		Map<String,Object> item3336=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3336.put("type",currentItem.peek());
		ArrayList<Object> item3337=(ArrayList<Object>)currentItem.peek();
		item3337.add("native-ios");
		item3337.add("native-android");
		currentItem.pop();
		Map<String,Object> item3338=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Writes only component and an empty type list, with no native-* keys, like the e101-exam
	 * entry.
	 */
	private void func_87(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3339=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3339.put("component",currentItem.peek());
		Map<String,Object> item3340=(Map<String,Object>)currentItem.peek();
		item3340.put("namespace","com.nd.sdp.component");
		item3340.put("name","apm-suite");
		currentItem.pop();
		Map<String,Object> item3341=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(0));
		item3341.put("type",currentItem.peek());
		ArrayList<Object> item3342=(ArrayList<Object>)currentItem.peek();
		currentItem.pop();
		Map<String,Object> item3343=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Same two-key form: component plus an empty type list, with no platform maps.
	 */
	private void func_88(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3344=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3344.put("component",currentItem.peek());
		Map<String,Object> item3345=(Map<String,Object>)currentItem.peek();
		item3345.put("namespace","com.nd.sdp.component");
		item3345.put("name","e101-player");
		currentItem.pop();
		Map<String,Object> item3346=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(0));
		item3346.put("type",currentItem.peek());
		ArrayList<Object> item3347=(ArrayList<Object>)currentItem.peek();
		currentItem.pop();
		Map<String,Object> item3348=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Both native maps are written; type lists native-ios then native-android to match them.
	 */
	private void func_89(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3349=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3349.put("component",currentItem.peek());
		Map<String,Object> item3350=(Map<String,Object>)currentItem.peek();
		item3350.put("namespace","com.nd.sdp.component");
		item3350.put("name","voicetransform");
		currentItem.pop();
		Map<String,Object> item3351=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3351.put("native-android",currentItem.peek());
		Map<String,Object> item3352=(Map<String,Object>)currentItem.peek();
		item3352.put("class","com.nd.audio.transform.AudioTranComponent");
		currentItem.pop();
		Map<String,Object> item3353=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3353.put("native-ios",currentItem.peek());
		Map<String,Object> item3354=(Map<String,Object>)currentItem.peek();
		item3354.put("class","VoiceTransfromComponent");
		currentItem.pop();
		Map<String,Object> item3355=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3355.put("type",currentItem.peek());
		ArrayList<Object> item3356=(ArrayList<Object>)currentItem.peek();
		item3356.add("native-ios");
		item3356.add("native-android");
		currentItem.pop();
		Map<String,Object> item3357=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Namespace com.nd.sdp.courseware; otherwise the same four keys as the other two-platform
	 * entries.
	 */
	private void func_90(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3358=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3358.put("component",currentItem.peek());
		Map<String,Object> item3359=(Map<String,Object>)currentItem.peek();
		item3359.put("namespace","com.nd.sdp.courseware");
		item3359.put("name","exercise-oral");
		currentItem.pop();
		Map<String,Object> item3360=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3360.put("native-android",currentItem.peek());
		Map<String,Object> item3361=(Map<String,Object>)currentItem.peek();
		item3361.put("class","com.nd.sdp.courseware.exercise.oral.OralComponent");
		currentItem.pop();
		Map<String,Object> item3362=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3362.put("native-ios",currentItem.peek());
		Map<String,Object> item3363=(Map<String,Object>)currentItem.peek();
		item3363.put("class","OralQuestionComponent");
		currentItem.pop();
		Map<String,Object> item3364=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3364.put("type",currentItem.peek());
		ArrayList<Object> item3365=(ArrayList<Object>)currentItem.peek();
		item3365.add("native-ios");
		item3365.add("native-android");
		currentItem.pop();
		Map<String,Object> item3366=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Namespace com.nd.social, like the socialShare entry; both platform classes are set.
	 */
	private void func_91(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3367=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3367.put("component",currentItem.peek());
		Map<String,Object> item3368=(Map<String,Object>)currentItem.peek();
		item3368.put("namespace","com.nd.social");
		item3368.put("name","appsetting");
		currentItem.pop();
		Map<String,Object> item3369=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3369.put("native-android",currentItem.peek());
		Map<String,Object> item3370=(Map<String,Object>)currentItem.peek();
		item3370.put("class","com.nd.setting.guide.SettingComponent");
		currentItem.pop();
		Map<String,Object> item3371=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3371.put("native-ios",currentItem.peek());
		Map<String,Object> item3372=(Map<String,Object>)currentItem.peek();
		item3372.put("class","AppSettingComponent");
		currentItem.pop();
		Map<String,Object> item3373=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3373.put("type",currentItem.peek());
		ArrayList<Object> item3374=(ArrayList<Object>)currentItem.peek();
		item3374.add("native-ios");
		item3374.add("native-android");
		currentItem.pop();
		Map<String,Object> item3375=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Android side only, like ui-emotion-panel: no native-ios key, and type is library then
	 * native-android.
	 */
	private void func_92(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3376=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3376.put("component",currentItem.peek());
		Map<String,Object> item3377=(Map<String,Object>)currentItem.peek();
		item3377.put("namespace","com.nd.sdp.component");
		item3377.put("name","biz-stepper");
		currentItem.pop();
		Map<String,Object> item3378=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3378.put("native-android",currentItem.peek());
		Map<String,Object> item3379=(Map<String,Object>)currentItem.peek();
		item3379.put("class","");
		currentItem.pop();
		Map<String,Object> item3380=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3380.put("type",currentItem.peek());
		ArrayList<Object> item3381=(ArrayList<Object>)currentItem.peek();
		item3381.add("library");
		item3381.add("native-android");
		currentItem.pop();
		Map<String,Object> item3382=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Both platform maps and a two-tag type list, in the same key order as the other full entries.
	 */
	private void func_93(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3383=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3383.put("component",currentItem.peek());
		Map<String,Object> item3384=(Map<String,Object>)currentItem.peek();
		item3384.put("namespace","com.nd.sdp.component");
		item3384.put("name","mix-gateway-biz");
		currentItem.pop();
		Map<String,Object> item3385=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3385.put("native-android",currentItem.peek());
		Map<String,Object> item3386=(Map<String,Object>)currentItem.peek();
		item3386.put("class","com.nd.sdp.android.mixgateway.biz.MixGatewayComponent");
		currentItem.pop();
		Map<String,Object> item3387=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3387.put("native-ios",currentItem.peek());
		Map<String,Object> item3388=(Map<String,Object>)currentItem.peek();
		item3388.put("class","APIGatewayComponent");
		currentItem.pop();
		Map<String,Object> item3389=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3389.put("type",currentItem.peek());
		ArrayList<Object> item3390=(ArrayList<Object>)currentItem.peek();
		item3390.add("native-ios");
		item3390.add("native-android");
		currentItem.pop();
		Map<String,Object> item3391=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Android side only: native-android is written with its class, native-ios is never written,
	 * and type ends with native-android after library.
	 */
	private void func_94(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3392=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3392.put("component",currentItem.peek());
		Map<String,Object> item3393=(Map<String,Object>)currentItem.peek();
		item3393.put("namespace","com.nd.sdp.component");
		item3393.put("name","muicontentfilterpanellibrary");
		currentItem.pop();
		Map<String,Object> item3394=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3394.put("native-android",currentItem.peek());
		Map<String,Object> item3395=(Map<String,Object>)currentItem.peek();
		item3395.put("class","");
		currentItem.pop();
		Map<String,Object> item3396=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3396.put("type",currentItem.peek());
		ArrayList<Object> item3397=(ArrayList<Object>)currentItem.peek();
		item3397.add("library");
		item3397.add("native-android");
		currentItem.pop();
		Map<String,Object> item3398=(Map<String,Object>)currentItem.peek();
	}

}
