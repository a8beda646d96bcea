/*
 * Fills the int fields of the nested classes at run time with the ids of same-named resources in
 * the running app package, looked up by name instead of compile-time constants. init runs once per
 * process: it builds a ResourceManager from the context, binds each listed nested class in turn,
 * then drops the manager so no Context is kept. A field stays 0 when no matching resource exists.
 */
package com.nd.paysdk.r;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

/**
 * ResourceManagement
 */
public class Res {
    public static void init(Context context) {
        if (initialized) {
            return;
        }

        // The flag is set before binding, so a second call returns at once even if the first
        // binding threw.
        initialized = true;
        Res.ResourceManager.getInstance(context)
                .bindIds(Res.anim.class)
                .bindIds(Res.color.class)
                .bindIds(Res.dimen.class)
                .bindIds(Res.drawable.class)
                .bindIds(Res.id.class)
                .bindIds(Res.layout.class)
                .bindIds(Res.raw.class)
                .bindIds(Res.string.class)
                .bindIds(Res.style.class);

        // Clearing the singleton lets it, with its Resources and package name, be collected. A
        // later getInstance would build a fresh one.
        ResourceManager.reset();
    }

    private static boolean initialized;

    /**
     * Holds the Resources and package name used for id lookups, and lives only for the duration of
     * init.
     */
    static class ResourceManager {
        private static ResourceManager instance;
        /**
         * Double-checked creation: the context is used only when no instance exists, so later
         * calls reuse the first context until reset.
         */
        static ResourceManager getInstance(Context context) {
            if (null == instance) {
                synchronized (ResourceManager.class) {
                    if (null == instance) {
                        instance = new ResourceManager(context);
                    }
                }
            }
            return instance;
        }

        private String packageName;
        private Resources resources;

        private ResourceManager(Context context) {
            this.resources = context.getResources();
            this.packageName = context.getPackageName();
        }

        /**
         * Returns this for chaining. A class with no declared fields is left untouched.
         */
        final ResourceManager bindIds(Class<?> clazz) {
            final Field[] fields = clazz.getDeclaredFields();
            if (fields.length <= 0) {
                return this;
            }

            // The resource type is the class's simple name, e.g. string for Res.string. When the
            // name contains a '$', only the text after it is kept, so Res$string also yields
            // string.
            String type = clazz.getSimpleName();
            final int index = type.indexOf("$");
            if (index >= 0) {
                final int size = index + 1;
                if (type.length() - index > 0) {
                    type = type.substring(size);
                }
            }

            // Each field still holding 0 gets the id found by its name under the class's resource type.
            for (final Field field : fields) {
                try {
                    // Only fields still 0 are looked up, so ids already assigned are kept.
                    // getIdentifier returns 0 for a name with no resource, which leaves that field
                    // at 0.
                    if (((Integer) field.get(null)).intValue() != 0) {
                        continue;
                    }

                    final String name = field.getName();
                    final int id = resources.getIdentifier(name, type, packageName);
                    field.set(null, id);

                } catch (final IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            return this;
        }

        static void reset() {
            instance = null;
        }
    }

    public static final class anim {
    }

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
        public static int nd_pay_progress_large;
    }

    /**
     * Field names must equal the resource names in the app package. A renamed or missing resource
     * leaves its field at 0.
     */
    public static final class id {
        public static int nd_pay_btn_webview_reload;
        public static int nd_pay_dialog_close;
        public static int nd_pay_dialog_loading;
        public static int nd_pay_dialog_title;
        public static int nd_pay_layout_webview_error;
        public static int nd_pay_tv_webview_error;
        public static int nd_pay_webview;
    }

    public static final class layout {
        public static int nd_pay_web_dialog;
    }

    public static final class raw {
    }

    public static class string {
        public static int nd_dialog_tip;
        public static int nd_error_adyen_layout_missing;
        public static int nd_error_adyen_not_compile_rx;
        public static int nd_error_adyen_request_unknown_err;
        public static int nd_error_channel_invalid;
        public static int nd_error_network_error;
        public static int nd_error_operation_complete;
        public static int nd_error_pay_params_invalid;
        public static int nd_error_sdk_init_failed;
        public static int nd_error_wx_activity_config_invalid;
        public static int nd_pay_cancel;
        public static int nd_pay_cancel_pay_tips;
        public static int nd_pay_charge_data_invalid;
        public static int nd_pay_network_disabled;
        public static int nd_pay_not_install_wx;
        public static int nd_pay_not_support_payment;
        public static int nd_pay_ok;
        public static int nd_pay_result_cancel;
        public static int nd_pay_result_failed;
        public static int nd_pay_result_failed_result_invalid;
        public static int nd_pay_result_failed_sign_invalid;
        public static int nd_pay_result_failed_with_code;
        public static int nd_pay_result_paying;
        public static int nd_pay_result_success;
        public static int nd_pay_webview_reload;
        public static int nd_pay_wxpay_auth_denied;
        public static int nd_pay_wxpay_comm_error;
        public static int nd_pay_wxpay_sent_failed;
        public static int nd_pay_wxpay_unsupport;
        public static int nd_union_pay_plugin_tips;
    }

    public static final class style {
        public static int nd_pay_progress_bar;
    }

    public static final class styleable {
        public static int nd_pay_dialog_default;
    }
}
