/*
 * Maps data onto objects and views by reflection, driven by the sibling annotations; all methods
 * are static and share no state. injectMap builds a bean from a key/value map, converting numbers
 * by field type and recursing into nested maps and lists through injectMaps. injectView fills
 * InjectView fields by looking up views under a root view, and injectViewHolderText then reads
 * InjectData-named values from a source bean and passes them to simpleBind, which sets text,
 * background and visibility by view type. The holder's view fields must already be filled, for
 * example by injectView, or injectViewHolderText treats them as plain fields and writes the raw
 * value into them. getService instantiates the class named by InjectTarget.
 */
package com.nd.slp.exam.teacher.utils.ioc;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: javabean bind android view</p>
 * <p>Description: 通过注解把数据注入到对象或绑定到view</p>
 */
public class InjectionHelper {
    /**
     * 添加注解的，匹配map集合的元素，
     */
    public static <T> List<T> injectMaps(List<Map<String, Object>> list, Class<T> clzz) {
        // A null list gives null rather than an empty list; each element is converted in order,
        // and a null element yields a null entry because injectMap returns null for a null map.
        List<T> t = null;
        if (list != null) {
            t = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                t.add(injectMap(list.get(i), clzz));
            }
            return t;
        } else {
            return null;
        }
    }

    /**
     * 字段使用InjectMap或者SerializedName注解，按注解名从map中取值注入
     */
    public static <T> T injectMap(Map<String, Object> map, Class<T> clzz) {
        // Checked before any reflection, so a null map never creates an instance.
        if (map == null) {
            return null;
        }
        // 取出bean里的所有成员字段,包括private
        Field[] fields = clzz.getDeclaredFields();
        T result = null;
        // 通过反射机制创建一个实例
        try {
            // Needs an accessible no-argument constructor; if instantiation fails, result stays
            // null, each later set on an instance field throws and is caught per field, and null
            // is returned.
            result = clzz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // getDeclaredFields covers only fields declared in clzz itself, so inherited fields are
        // never filled.
        for (Field field : fields) {
            try {
                if (field.isAnnotationPresent(InjectMap.class)
                        || field.isAnnotationPresent(SerializedName.class)) {// 字段中存在InjectMap注解，SerializedName
                    // 取出注解中的name值
                    String name = null;
                    // When a field carries both annotations, the InjectMap name wins over
                    // SerializedName.
                    if (field.isAnnotationPresent(InjectMap.class)) {
                        InjectMap ma = field.getAnnotation(InjectMap.class);
                        name = ma.name();
                    } else {
                        SerializedName ma = field.getAnnotation(SerializedName.class);
                        name = ma.value();
                    }

                    // Required so private fields can be written.
                    field.setAccessible(true);
                    // A missing key leaves the field at whatever the constructor set; a key
                    // present with a null value is handled per type below.
                    if (map.containsKey(name)) {
                        // Floating values go through parseDouble and truncate, e.g. Double 2.7
                        // becomes 2; other values go through parseInt, so "12" gives 12 and "abc"
                        // throws and gives 0. A null value is stored as null for Integer, but for
                        // primitive int the set throws and the catch stores 0.
                        if (field.getType() == Integer.class || "int".equals(field.getType().getName())) {
                            Object temp = map.get(name);
                            try {
                                field.set(result, temp == null ? null
                                        : ((temp instanceof Double || temp instanceof Float) ? (int) Double
                                        .parseDouble(temp.toString()) : Integer.parseInt(temp
                                        .toString())));
                            } catch (Exception e) {
                                field.set(result, 0);
                            }
                        } else if (field.getType() == Long.class || "long".equals(field.getType().getName())) {
                            Object temp = map.get(name);
                            try {
                                field.set(result, temp == null ? null
                                        : ((temp instanceof Double || temp instanceof Float) ? (long) Double
                                        .parseDouble(temp.toString()) : Long.parseLong(temp
                                        .toString())));
                            } catch (Exception e) {
                                field.set(result, 0L);
                            }
                        } else if (field.getType() == String.class) {
                            Object temp = map.get(name);
                            // String.valueOf keeps the map's own form, so a Double 5.0 becomes
                            // "5.0", not "5".
                            field.set(result, temp == null ? null : String.valueOf(temp));
                        } else if (field.getType() == Boolean.class
                                || "boolean".equals(field.getType().getName())) {
                            // Null gives false for both Boolean and boolean; only a value equal to
                            // 1 is true, so 1.0 gives true while 2, "true" or "yes" give false.
                            Object temp = map.get(name);
                            if (temp == null) {
                                field.set(result, false);
                            } else {
                                try {
                                    field.set(
                                            result,
                                            (temp instanceof Double || temp instanceof Float) ? (int) Double
                                                    .parseDouble(temp.toString()) == 1
                                                    : Integer.parseInt(temp.toString()) == 1);
                                } catch (Exception e) {
                                    field.set(result, false);
                                }
                            }
                        } else {
                            // 匹配List里面是Integer类型
                            Object obj = map.get(name);
                            // Matches only a field whose generic type prints exactly as
                            // java.util.List<java.lang.Integer>; elements are converted one by
                            // one, and null or unparsable elements become null entries so
                            // positions are kept, e.g. [1.0, "x", null] gives [1, null, null].
                            if (obj != null
                                    && obj instanceof List
                                    && "java.util.List<java.lang.Integer>"
                                    .equals(field.getGenericType().toString())) {
                                List<?> objs = (List<?>) obj;
                                List<Integer> list = new ArrayList<>();
                                // set for each
                                for (int i = 0; i < objs.size(); i++) {
                                    if (objs.get(i) != null) {
                                        Object tmp = objs.get(i);
                                        try {
                                            list.add((tmp instanceof Double || tmp instanceof Float) ? (int) Double
                                                    .parseDouble(tmp.toString())
                                                    : Integer.parseInt(tmp.toString()));
                                        } catch (Exception e) {
                                            list.add(null);
                                        }

                                    } else {
                                        list.add(null);
                                    }
                                }
                                field.set(result, list);
                            } else if (obj != null
                                    && obj instanceof List
                                    && !"java.util.List<java.lang.String>".equals(field
                                    .getGenericType().toString())) {
                                // Any other list except List<String> is treated as a list of maps
                                // and converted with the first type argument; elements that are
                                // not maps, or a type argument that is not a plain Class, throw
                                // and are caught below, leaving the field unset.
                                ParameterizedType pt = (ParameterizedType) field.getGenericType();
                                // 得到泛型里的class类型对象
                                Class<?> clazz = (Class<?>) pt.getActualTypeArguments()[0];
                                // List
                                field.set(result, injectMaps((List<Map<String, Object>>) obj, clazz));
                            } else if (obj != null && obj instanceof Map) {
                                // Object
                                // 非String和int，且类型不相同的字段（如果是Bean 那么递归进行相同的操作）
                                field.set(result, injectMap((Map<String, Object>) obj, field.getType()));
                            } else {
                                // Fallback for List<String>, other lists not caught above and
                                // plain values: the map value is stored as is, and a type mismatch
                                // throws IllegalArgumentException, caught below so the field keeps
                                // its previous value.
                                field.set(
                                        result,
                                        obj);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Catching per field lets one bad entry skip only that field while the rest are
                // still filled.
                e.printStackTrace();
            }
        }
        // May be partially filled, since failed fields are skipped silently.
        return result;
    }

    /**
     * 按InjectData注解把source中对应字段的值绑定到target的字段，
     * 如果target的字段是view，根据控件类型（textview,imageview）绑定，
     * 如果值为null或""，控件根据注解中的viewVisibleTypeWhenTextEmpty属性设置显示内容
     *
     * @param target 持有view的对象
     * @param source 数据对象
     */
    public static void injectViewHolderText(Object target, Object source) {
        // Only fields declared on the holder's own class are scanned.
        Field[] fields = target.getClass().getDeclaredFields();
        for (Field field : fields) {
            View view = null;
            try {
                if (field.isAnnotationPresent(InjectData.class)) {
                    InjectData data = field.getAnnotation(InjectData.class);
                    Object value = null;
                    Object text = null;
                    // Looked up on the source's own class only; a missing name throws
                    // NoSuchFieldException, which is ignored at the outer catch, so that holder
                    // field is skipped.
                    Field sourceField = source.getClass().getDeclaredField(data.value());
                    String valueName = data.value();
                    Class<?> type = sourceField.getType();
                    try {
                        Method method = null;
                        // Getter name is built from the field type: field "score" of type int uses
                        // getScore(), field "isPass" of type boolean drops "is" and uses isPass().
                        // getMethod only finds public methods.
                        if (type != Boolean.class && sourceField.getType() != boolean.class) {
                            method = source.getClass().getMethod(
                                    "get" + valueName.substring(0, 1).toUpperCase()
                                            + valueName.substring(1));
                        } else {
                            if (valueName.startsWith("is")) {
                                valueName = valueName.replace("is", "");
                            }
                            method = source.getClass().getMethod(
                                    "is" + valueName.substring(0, 1).toUpperCase()
                                            + valueName.substring(1));
                        }
                        // Any failure to find or invoke the getter is swallowed, leaving value
                        // null for the field read below.
                        value = method.invoke(source);
                    } catch (Exception e) {
                    }
                    // Also runs when the getter exists but returns null, so the raw field is read
                    // as a second try.
                    if (value == null) {
                        sourceField.setAccessible(true);
                        value = sourceField.get(source);
                    }
                    // 首先取设置的text，如果设置text值，在相应的控件中显示
                    if (!EmptyUtil.isEmpty(data.text())) {
                        // Here sourceField is replaced by the text field, so the read at the null
                        // check below uses that field, not the value field.
                        sourceField = source.getClass().getDeclaredField(data.text());
                        valueName = data.text();
                        type = sourceField.getType();
                        try {
                            Method method = null;
                            if (type != Boolean.class && sourceField.getType() != boolean.class) {
                                method = source.getClass().getMethod(
                                        "get" + valueName.substring(0, 1).toUpperCase()
                                                + valueName.substring(1));
                            } else {
                                if (valueName.startsWith("is")) {
                                    valueName = valueName.replace("is", "");
                                }

                                method = source.getClass().getMethod(
                                        "is" + valueName.substring(0, 1).toUpperCase()
                                                + valueName.substring(1));
                            }
                            // Same getter rules as for value; failures fall through to a direct
                            // field read.
                            text = method.invoke(source);
                        } catch (Exception e) {
                        }
                    }
                    // 没有取到text时，读取当前sourceField的值
                    if (text == null) {
                        // Without a text attribute, sourceField still points at the value field,
                        // so text ends up equal to the raw value; for an Integer value it is then
                        // not a String and does not override the texts lookup in simpleBind.
                        sourceField.setAccessible(true);
                        text = sourceField.get(source);
                    }
                    // 根据注解名取出绑定的view，根据view的类型，设置值
                    field.setAccessible(true);
                    // A holder field still null, or not a View, receives the value directly; if
                    // types do not match, the set throws and is caught below.
                    Object v = field.get(target);
                    if (v instanceof View) {
                        view = (View) v;
                        simpleBind(view, value, data, text);
                    } else {
                        field.set(target, value);
                    }
                }
            } catch (NoSuchFieldException e1) {
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 注入View
     *
     * @param view      根节点view， 可以使Activity的根会view
     * @param injection 需要注入的对象，InjectView注解的成员字段应该定义为View或者其子类
     */
    public static void injectView(View view, Object injection) {
        // 取出bean里的所有成员字段,包括private
        Field[] fields = injection.getClass().getDeclaredFields();

        // Each annotated field is resolved on its own, and a failure on one field does not stop
        // the rest.
        for (Field field : fields) {
            if (field.isAnnotationPresent(InjectView.class)) {
                InjectView annotation = field.getAnnotation(InjectView.class);
                field.setAccessible(true);
                try {
                    View view2find;
                    // A non-zero id takes precedence over the name in value.
                    if (annotation.id() != 0) {
                        view2find = view.findViewById(annotation.id());
                    } else {
                        String value = annotation.value().trim();
                        if ((value == null) || ("".equals(value))) {
                            // value not define
                            view2find = null;
                        } else {
                            Class idClass = annotation.idClass();
                            try {
                                // Reads the static int field named value from idClass, e.g. value
                                // "title" reads R.id.title by default; the object argument is
                                // ignored for a static field.
                                int tempId = idClass.getField(value).getInt(idClass);
                                view2find = view.findViewById(tempId);
                            } catch (NoSuchFieldException e) {
                                view2find = null;
                                e.printStackTrace();
                            }
                        }
                    }

                    // Only logged; the null is still written to the field below.
                    if (view2find == null) {
                        Log.e("InjectionHelper", "this view id is wrong : " + field.getName());
                    }

                    // Click and long-click registration are each checked separately, so an object
                    // implementing only one interface gets only that listener.
                    if (annotation.isListenClickEvent()) {
                        if (view2find != null && injection instanceof View.OnClickListener) {
                            view2find.setOnClickListener((View.OnClickListener) injection);
                        }
                    }
                    if (annotation.isListenClickEvent()) {
                        if (view2find != null && injection instanceof View.OnLongClickListener) {
                            view2find.setOnLongClickListener((View.OnLongClickListener) injection);
                        }
                    }
                    // Assigned even when null, overwriting any earlier value in the field.
                    field.set(injection, view2find);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The class passed in must carry InjectTarget; the named class is instantiated through its
     * no-argument constructor and cast to T without a type check, and null is returned if
     * instantiation fails.
     */
    public static <T> T getService(Class<T> session) {
        InjectTarget assembler = session.getAnnotation(InjectTarget.class);
        Class<?> target = assembler.value();
        try {
            T result = (T) target.newInstance();
            return result;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 简单绑定数据到View
     *
     * @param view  可以是TextView 和 imageView
     * @param value 绑定的有用数据
     * @param data  绑定注解
     * @param text  附加的text值
     */
    public static void simpleBind(View view, Object value, InjectData data, Object text) {
        // Resets visibility first, so a view hidden by an earlier bind shows again unless this
        // call hides it.
        view.setVisibility(View.VISIBLE);
        // A Boolean only controls visibility and returns early, so a TextView keeps its previous
        // text.
        if (value != null && value instanceof Boolean) {
            if ((Boolean) value) {
                view.setVisibility(View.VISIBLE);
            } else {
                viewVisibleTypeWhenTextEmpty(view,
                        data.viewVisibleTypeWhenTextEmpty());
            }
            return;
        } else if (value != null && value instanceof Integer) {
            // The integer is an index: with resources {"", "bg_red"} and value 1 the background
            // becomes resourceClass.bg_red. Resources take precedence over colors, so a matching
            // but blank resource name changes nothing and colors are not tried.
            int index = (int) value;
            if (data.resources().length != 0 && index < data.resources().length) {
                String name = data.resources()[index];
                name = name.trim();
                if ((name == null) || ("".equals(name))) {
                    // value not define
                } else {
                    Class classR = data.resourceClass();
                    try {
                        int id = classR.getField(name).getInt(classR);
                        view.setBackgroundResource(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (data.colors().length != 0 && index < data.colors().length) {
                view.setBackgroundColor(data.colors()[index]);
            }
            // With texts {"A", "B"} and value 1 the text becomes "B"; an index outside texts
            // yields "".
            if (data.texts().length != 0 && index < data.texts().length) {
                value = data.texts()[index];
            } else {
                value = "";
            }
            // A String from the text field replaces the texts entry, e.g. a text field holding
            // "Done" wins over texts[index].
            if (text != null && text instanceof String) {
                value = text;
            }
        }
        // TextView subclasses such as Button take this path as well.
        if (view instanceof TextView) {
            // Null or blank text applies the configured visibility; the text is cleared only when
            // that is VISIBLE (0), so with INVISIBLE or GONE the old text stays.
            if (value == null || "".equals(value.toString().trim())) {
                viewVisibleTypeWhenTextEmpty(view,
                        data.viewVisibleTypeWhenTextEmpty());
                if (data.viewVisibleTypeWhenTextEmpty() == View.VISIBLE) {
                    ((TextView) view).setText("");
                }
            } else {
                try {
                    if (data.isHtmlText()) {
                        ((TextView) view).setText(Html.fromHtml(value.toString()));
                    } else {
                        ((TextView) view).setText(value.toString());
                    }
                } catch (Exception e) {
                    // A failure while setting the text is handled like empty text.
                    viewVisibleTypeWhenTextEmpty(view,
                            data.viewVisibleTypeWhenTextEmpty());
                    if (data.viewVisibleTypeWhenTextEmpty() == View.VISIBLE) {
                        ((TextView) view).setText("");
                    }
                }
            }
        } else if (view instanceof ImageView) {
            // Only visibility is set; no image content is assigned here.
            if (value == null) {
                viewVisibleTypeWhenTextEmpty(view,
                        data.viewVisibleTypeWhenTextEmpty());
            } else {
                if (value instanceof Boolean && !(Boolean) value) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 如果是ViewGroup，值为空时按viewVisibleTypeWhenTextEmpty设置可见性
            if (view instanceof ViewGroup
                    && (value == null || EmptyUtil.isEmpty(value.toString()))) {
                // Other view types keep the VISIBLE set at the start, whatever the value.
                viewVisibleTypeWhenTextEmpty(view,
                        data.viewVisibleTypeWhenTextEmpty());
            }
        }
    }

    /**
     * 设置控件的可见类型
     */
    private static void viewVisibleTypeWhenTextEmpty(View view,
                                                     int viewVisibleType) {
        // The value goes straight to setVisibility, so 0, 4 and 8 map to VISIBLE, INVISIBLE and
        // GONE.
        view.setVisibility(viewVisibleType);
    }

}
