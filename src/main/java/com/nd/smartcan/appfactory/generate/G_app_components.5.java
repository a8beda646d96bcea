package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each func_ method writes one component entry into the map it is given. It only adds keys and
 * never removes any, so an existing "component", platform or "type" key in the caller's map is
 * replaced. A null map fails with NullPointerException at the first put.
 */
public class G_app_components implements IJsonListCreator {

    /**
     *  com.nd.social - cmtirt-sdk -- library native-android
     */
    private void func_58(Map<String, Object> map) {
        // The caller's map always sits at the bottom of this stack. Each nested object is pushed,
        // put into the map below it, filled, then popped. After every pop, peek() is the caller's
        // map again. The raw Stack is why every peek needs a cast.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        // The child is put into its parent before map is reassigned. If the two lines were
        // swapped, the child would be put into itself.
        s.push(new LinkedHashMap<>(2));
        // LinkedHashMap keeps insertion order. The entry reads component, then the platform
        // sections, then type, in the order these puts run.
        map.put("component",s.peek());
        // From here on, puts land in the "component" map, not the caller's map, until the pop
        // below.
        map=(Map)s.peek();
        map.put("namespace","com.nd.social");
        map.put("name","cmtirt-sdk");
        // This pop must come before the next push. Without it, the next section would nest inside
        // "component" instead of beside it.
        s.pop();
        // This reassignment is what moves puts back to the caller's map. A pop alone leaves map
        // still pointing at the child.
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.android.cmtirt.CmtirtSdkComponent");
        s.pop();
        map=(Map)s.peek();
        // Initial capacity 2 matches the two adds below. It is only a sizing hint, so adding more
        // tags still works.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        // This cast holds only because an ArrayList was pushed two lines above. Pushing anything
        // else in between would throw ClassCastException.
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-android");
        s.pop();
        // This leaves map on the caller's map, the same state the method began with.
        map=(Map)s.peek();
    }
    //cmtirt-sdk结束

    /**
     * mui-audio -- library native-android,native-ios,
     */
    private void func_59(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.social");
        map.put("name","mui-audio");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","MUIAudioView");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(3));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        // The list order is library, native-ios, native-android, which differs from the javadoc
        // line. The list keeps the order the adds run in.
        list_type.add("library");list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //mui-audio结束

    /**
     * userinfo-view-single-app -- library native-android,native-ios
     */
    private void func_60(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","userinfo-view-single-app");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","UserViewGroupComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(3));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //userinfo-view-single-app结束

    /**
     * h5-notice -- local-h5 native-ios,native-android
     */
    private void func_61(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","h5-notice");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.notice.NoticeH5Component");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","NoticeH5Component");
        s.pop();
        map=(Map)s.peek();
        // Capacity 5 is only a starting size. The five puts below fit it, and more keys would
        // still be accepted.
        s.push(new LinkedHashMap<>(5));
        map.put("local-h5",s.peek());
        map=(Map)s.peek();
        // The host path ends with the build_time value and then "/test", as in
        // .../local-h5/1640139574271/test. Changing build_time or the host alone leaves the two
        // out of step.
        map.put("host","https://cdn.example/v0.1/static/release_package_repository/slp-student-ios/android" +
                "/product/com.nd.sdp.component/h5-notice/local-h5/1640139574271/test");
        // This value is one string holding a quoted "name":"version" pair with escaped quotes, not
        // a nested map. Its 17.3.25 matches the "version" key below, and updating one alone makes
        // them differ.
        map.put("npm","\"@sdp.nd/h5-social-notice\":\"17.3.25\"");
        map.put("build_time","1640139574271");
        map.put("version","17.3.25");

        // This is stored as the string "false", not a Boolean, like every other value written
        // here.
        map.put("preassign","false");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(3));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        // Here local-h5 takes the first slot that library has in other entries. The type list
        // names the local-h5 section written above.
        list_type.add("local-h5");list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //h5-notice结束

    /**
     * grouptask -- native-ios,native-android
     */
    private void func_62(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","grouptask");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.im.assignment.component.AssignmentComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","GroupTaskComponent");
        s.pop();
        map=(Map)s.peek();
        // The type list holds only the two platform names, with no library tag. Capacity 2 matches
        // the two adds.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //grouptask结束

    /**
     * common_skin_component -- native-ios,native-android
     */
    private void func_63(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp");
        map.put("name","common_skin_component");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.android.common.res.CommonResComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","CommonSkinComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //common_skin_component结束

    /**
     * el-load-lib -- library native-android
     */
    private void func_64(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","el-load-lib");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        // The native-android section is still written, with an empty class value. The key stays
        // present and matches the native-android entry in type.
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //el-load-lib结束

    /**
     * js-build-tool-core -- native-android
     */
    private void func_65(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.app.factory.build");
        map.put("name","js-build-tool-core");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        // Only one tag is added here, so capacity 1 fits. This entry has a native-android section
        // and no native-ios key.
        s.push(new ArrayList(1));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //js-build-tool-core结束

    /**
     * ext-lightapp-hotupdate -- native-ios,native-android
     */
    private void func_66(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.smartcan.appfactory.maincomponent");
        map.put("name","ext-lightapp-hotupdate");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        // The class name sits under native-android only. The iOS side gets its own class name in
        // the next section.
        map.put("class","com.nd.smartcan.light.app.component.LightAppComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","APFLightAppComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //ext-lightapp-hotupdate结束

    /**
     * jssdk -- native-ios,native-android
     */
    private void func_67(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.appfactory");
        map.put("name","jssdk");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","APFJavascriptSDKComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //jssdk结束

    /**
     * slp-student-exam -- native-ios,native-android
     */
    private void func_68(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component.slp");
        map.put("name","slp-student-exam");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.slp.student.exam.SlpExamComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","SlpDiagnoseComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //slp-student-exam结束

    /**
     * filesystem-plugin -- native-ios
     */
    private void func_69(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        // Every entry starts with the same two-key "component" map of namespace and name.
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","filesystem-plugin");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        // This entry writes only a native-ios section, so no native-android key appears in it. The
        // type list below holds only native-ios to match.
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","FileSystemComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(1));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");
        s.pop();
        map=(Map)s.peek();
    }
    //filesystem-plugin结束

    /**
     * cloudalbum -- native-ios,native-android
     */
    private void func_70(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.social");
        map.put("name","cloudalbum");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.module_cloudalbum.CloudalbumComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","CloudPhotoAlbumComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //cloudalbum结束

    /**
     * nduc-selector -- native-ios,native-android
     */
    private void func_71(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","nduc-selector");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.nduc.selector.SelectorComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","UCSelectorComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //nduc-selector结束

    /**
     * grouphistoryfiles -- native-ios,native-android
     */
    private void func_72(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp");
        map.put("name","grouphistoryfiles");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.netdisk.group_his_file.GroupHisFileComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","IMGroupHistoryFileComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //grouphistoryfiles结束

    /**
     * exception-uploader -- native-android
     */
    private void func_73(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component.im");
        map.put("name","exception-uploader");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        // The native-android class is empty here too, and the key is still added. The single type
        // tag is native-android.
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(1));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //exception-uploader结束

    /**
     * groupshareplug-in -- native-ios,native-android
     */
    private void func_74(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","groupshareplug-in");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        // This string goes into the map exactly as written, package spelling included. Changing it
        // changes the class name the entry carries.
        map.put("class","com.nd.anroid.im.groupshare.component.GroupShareComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","GroupShareComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //groupshareplug-in结束

    /**
     * timepicker -- library native-android
     */
    private void func_75(Map<String, Object> map) {
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","timepicker");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        // The empty class string is kept here as well, paired with the library and native-android
        // tags below.
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-android");
        // After this pop, only the caller's map is left on the stack. The method adds exactly
        // three top-level keys: component, native-android and type.
        s.pop();
        map=(Map)s.peek();
    }
    //timepicker结束

}
