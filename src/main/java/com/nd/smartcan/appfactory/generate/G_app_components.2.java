package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each method writes one component description into the map it is given. The top-level keys are
 * "component" (namespace and name), one map per platform holding "class", and "type", a list of
 * strings. Nested maps are LinkedHashMaps, so their keys keep the order they were put in. Every
 * platform named in "type" has a matching map in the same method. "library" is the one entry with
 * no map of its own.
 */
public class G_app_components implements IJsonListCreator {
    /**
     * Writes the js-build-tool component, Android only. out must be non-null and must accept put;
     * a null out fails with NullPointerException at the first put. Keys already present with the
     * same name are replaced, and other keys are left alone. Each call builds new nested maps and
     * lists, so two outputs never share them.
     */
    private void func_0(final Map<String, Object> out) {
        // The stack tracks which container is being filled. The bottom is always out, and the top
        // is the map or list that the next block writes to. It is local, so separate calls never
        // share it.
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        // out must be pushed first, because every later block peeks to find its parent. A peek on
        // an empty stack throws EmptyStackException.
        stack.push(jsonMap);
        {
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            // The child is pushed before the put so that peek() on the next line returns the
            // child, not the parent. Swapping the two lines would put out into itself under
            // "component". Capacity 2 matches the two entries filled in below.
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current0.put("component", stack.peek());
        }
        {
            // The top of the stack is now the "component" map, not out, because of the push above.
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            current0.put("namespace", "com.nd.sdp.app.factory.build");
            current0.put("name", "js-build-tool");
            // Pop returns out to the top of the stack. Without it, the next platform map would be
            // nested inside "component" instead of sitting beside it in out. After every pop the
            // stack holds only out.
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current0.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            // The Android map is still written, holding an empty class string, and "type" below
            // still names native-android.
            current0.put("class", "");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            // The container pushed here must be a list, because the next block casts the top to
            // ArrayList. Pushing a map would fail that cast with ClassCastException. Capacity 1
            // matches the single platform string added below.
            stack.push(new ArrayList<>(1));
            current0.put("type", stack.peek());
        }
        {
            // Only strings are ever added to this raw list.
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-android");
            // Final pop leaves the stack holding only out when the method returns.
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes backpack with both an Android and an iOS class. "type" lists native-ios before
     * native-android, while the platform maps are put into out in the opposite order. List order
     * is insertion order.
     */
    private void func_1(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current1.put("component", stack.peek());
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            current1.put("namespace", "com.nd.social");
            current1.put("name", "backpack");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current1.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            current1.put("class", "com.nd.android.backpacksystem.activity.BackpackComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            // This platform map lands in out, beside native-android, only because native-android
            // was popped just above.
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current1.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            current1.put("class", "BackpackComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            // Capacity 2 matches the two platform strings added below.
            stack.push(new ArrayList<>(2));
            current1.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes qc-block-component. Only iOS has a class name. The Android map carries an empty
     * class, yet "type" still names both platforms.
     */
    private void func_2(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current2.put("component", stack.peek());
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            current2.put("namespace", "com.nd.sdp.component");
            current2.put("name", "qc-block-component");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current2.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            current2.put("class", "");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current2.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            current2.put("class", "QCBlockComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current2.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes cect-document-active with a class for each of Android and iOS, and both platforms in
     * "type".
     */
    private void func_3(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current3.put("component", stack.peek());
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            current3.put("namespace", "com.nd.sdp.component");
            current3.put("name", "cect-document-active");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current3.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            current3.put("class", "com.nd.sdp.android.coursev5.doc.CourseV5DocComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current3.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            current3.put("class", "CectDocumentActivityComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current3.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes orgserveradapter with an Android map only. "type" starts with "library", which gets
     * no map, followed by native-android, which does.
     */
    private void func_4(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current4.put("component", stack.peek());
        }
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            current4.put("namespace", "com.nd.sdp.android.org.server.adapter");
            current4.put("name", "orgserveradapter");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current4.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            current4.put("class", "com.nd.sdp.cq.commonres.UserAdapterComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            // Capacity 2 covers "library" plus the one platform. Only one of the two has a map.
            stack.push(new ArrayList<>(2));
            current4.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("library");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes suspentionwindow with an iOS map only. "type" pairs "library" with native-ios.
     */
    private void func_5(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current5.put("component", stack.peek());
        }
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            current5.put("namespace", "com.nd.sdp.component.im");
            current5.put("name", "suspentionwindow");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current5.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            current5.put("class", "SuspensionWindowComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current5.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("library");
            objectList.add("native-ios");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes lecture-management2 with a class for both Android and iOS.
     */
    private void func_6(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current6.put("component", stack.peek());
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            current6.put("namespace", "com.nd.sdp.component");
            current6.put("name", "lecture-management2");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current6.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            current6.put("class", "nd.sdp.elearning.lecture.LectureComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current6.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            current6.put("class", "LectureComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current6.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes networkmonitorservercomponent. As in qc-block-component, the Android class is empty
     * while the iOS class is set, and both platforms appear in "type".
     */
    private void func_7(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current7.put("component", stack.peek());
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            current7.put("namespace", "com.nd.sdp.component");
            current7.put("name", "networkmonitorservercomponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current7.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            current7.put("class", "");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current7.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            current7.put("class", "NetworkMonitorServiceComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current7.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes backpack-sdk, Android only, marked "library". It shares its namespace with backpack;
     * the two differ by name and by class.
     */
    private void func_8(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current8.put("component", stack.peek());
        }
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            current8.put("namespace", "com.nd.social");
            current8.put("name", "backpack-sdk");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current8.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            current8.put("class", "com.nd.android.backpacksystem.sdk.BackpackSdkComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current8.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("library");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes neworganizationcomponent with an iOS map only. "type" holds the single entry
     * native-ios, hence capacity 1.
     */
    private void func_9(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current9.put("component", stack.peek());
        }
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            current9.put("namespace", "com.nd.sdp.component");
            current9.put("name", "neworganizationcomponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current9.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            current9.put("class", "OrgTreeForORGSDK");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(1));
            current9.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes video with a class for both Android and iOS.
     */
    private void func_10(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current10.put("component", stack.peek());
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            current10.put("namespace", "com.nd.hy.android.video");
            current10.put("name", "video");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current10.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            current10.put("class", "com.nd.hy.android.video.player.VideoPlayerComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current10.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            current10.put("class", "ElearnVideoComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current10.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes cloud-atlas-component-bussiness with a class for both Android and iOS.
     */
    private void func_11(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current11.put("component", stack.peek());
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            current11.put("namespace", "com.nd.sdp.component.cloudatlas");
            current11.put("name", "cloud-atlas-component-bussiness");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current11.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            current11.put("class", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current11.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            current11.put("class", "CloudAltasComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current11.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes im with a class for both Android and iOS.
     */
    private void func_12(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current12.put("component", stack.peek());
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            current12.put("namespace", "com.nd.social");
            current12.put("name", "im");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current12.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            current12.put("class", "com.nd.module_im.appFactoryComponent.IMComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current12.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            current12.put("class", "IMSComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current12.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes sensitivewordfilter. This is the only method whose "type" holds three entries:
     * "library" plus both native platforms. Capacity 3 matches.
     */
    private void func_13(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current13.put("component", stack.peek());
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            current13.put("namespace", "com.nd.sdp.sensitivewordfilter");
            current13.put("name", "sensitivewordfilter");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current13.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            current13.put("class", "com.nd.android.censorsdk.CensorComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current13.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            current13.put("class", "SensitiveWordComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            // Capacity 3 matches the three strings added below.
            stack.push(new ArrayList<>(3));
            current13.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("library");
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes ele-fullscreen-video with a class for both Android and iOS.
     */
    private void func_14(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current14.put("component", stack.peek());
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            current14.put("namespace", "com.nd.sdp.component");
            current14.put("name", "ele-fullscreen-video");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current14.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            current14.put("class", "com.nd.sdp.android.efv.EFullscreenVideoComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current14.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            current14.put("class", "ElearningFullscreenVideoComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current14.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes im-orgtree-plugin with a class for both Android and iOS.
     */
    private void func_15(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current15.put("component", stack.peek());
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            current15.put("namespace", "com.nd.sdp.component");
            current15.put("name", "im-orgtree-plugin");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current15.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            current15.put("class", "com.nd.sdp.uc.OrgTreeComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current15.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            current15.put("class", "OrgTreeComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current15.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes nduccomponent with a class for both Android and iOS.
     */
    private void func_16(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current16.put("component", stack.peek());
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            current16.put("namespace", "com.nd.sdp.component");
            current16.put("name", "nduccomponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current16.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            current16.put("class", "com.nd.sdp.uc.nduc.NdUcComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current16.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            current16.put("class", "NDUCCComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            stack.push(new ArrayList<>(2));
            current16.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes socialshop for four platforms. The two react maps hold "npm" and "build_time" instead
     * of "class". Each of the four "type" entries has its own map in out.
     */
    private void func_17(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current17.put("component", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            current17.put("namespace", "com.nd.social");
            current17.put("name", "socialshop");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current17.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            current17.put("class", "com.nd.android.store.StoreComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current17.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            current17.put("class", "SocialShopComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            // Capacity 2 matches the npm and build_time entries put below.
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current17.put("react-android", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            // The value is one string made of two quoted strings joined by a colon. The escaped
            // quotes are part of the value. It is stored as text, not split into a key and a
            // value.
            current17.put("npm", "\"@sdp.nd/rn-socialshop\":\"2.0.7\"");
            // The L suffix is required. 1647220151429 is larger than Integer.MAX_VALUE
            // (2147483647), so without it the literal does not compile. The value is boxed as a
            // Long, not an Integer.
            current17.put("build_time", 1647220151429L);
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current17.put("react-ios", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            current17.put("npm", "\"@sdp.nd/rn-socialshop\":\"2.0.7\"");
            // Same npm string as react-android but a different build_time (1655198252318 here,
            // 1647220151429 there). Each react platform keeps its own value.
            current17.put("build_time", 1655198252318L);
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            // Capacity 4 matches the four platform names added below.
            stack.push(new ArrayList<>(4));
            current17.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            // The react types come before the native ones. The list keeps this order, which
            // differs from the order the platform maps were put into out.
            objectList.add("react-ios");
            objectList.add("react-android");
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

}
