// Stand-in for the maker's IM SDK: a message query; the helper message names the field that each condition tests.
package nd.sdp.android.im.core.search;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MessageSelector {
    private static final ThreadLocal<List<String>> sFields = ThreadLocal.withInitial(ArrayList::new);
    private static final ISDPMessage HELPER = (ISDPMessage) Proxy.newProxyInstance(ISDPMessage.class.getClassLoader(),
            new Class[]{ISDPMessage.class}, (proxy, method, args) -> {
                String name = method.getName().replaceFirst("^(get|is)", "");
                sFields.get().add(Character.toLowerCase(name.charAt(0)) + name.substring(1));
                Class<?> type = method.getReturnType();
                return type == int.class ? Integer.valueOf(0) : type == long.class ? Long.valueOf(0)
                        : type == boolean.class ? Boolean.FALSE : null;
            });

    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    /** A message whose getters, called as a condition's first argument, name the field to test. */
    public static ISDPMessage getHelper() {
        return HELPER;
    }

    public MessageSelector where(String condition) {
        return and(condition);
    }

    public MessageSelector where(Object field, String operator, Object value) {
        return and(field, operator, value);
    }

    public MessageSelector and(String condition) {
        append(condition);
        return this;
    }

    public MessageSelector and(Object field, String operator, Object value) {
        List<String> fields = sFields.get();
        String column = fields.remove(fields.size() - 1);
        StringBuilder condition = new StringBuilder(column).append(' ').append(operator).append(' ');
        if (value instanceof int[]) {
            condition.append('(');
            int[] values = (int[]) value;
            for (int i = 0; i < values.length; i++) {
                condition.append(i == 0 ? "?" : ",?");
                mArgs.add(String.valueOf(values[i]));
            }
            condition.append(')');
        } else {
            condition.append('?');
            mArgs.add(String.valueOf(value));
        }
        append(condition.toString());
        return this;
    }

    private void append(String condition) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(condition).append(')');
    }

    String getWhere() {
        return mWhere.toString();
    }

    String[] getArgs() {
        return mArgs.toArray(new String[0]);
    }
}
