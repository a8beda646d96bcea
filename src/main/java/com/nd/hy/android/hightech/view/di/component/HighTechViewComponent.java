/*
 * Declares fragment injection and a static holder for the component. get returns null until init
 * runs, and a later init replaces the earlier component.
 */
package com.nd.hy.android.hightech.view.di.component;

import com.nd.hy.android.hightech.view.base.BaseFragment;

/**
 * Hands the exam screens the exam and high-tech services.
 */
public interface HighTechViewComponent {

    void inject(BaseFragment fragment);

    class Instance {

        private static HighTechViewComponent sComponent;

        public static void init(HighTechViewComponent component) {
            sComponent = component;
        }

        public static HighTechViewComponent get() {
            return sComponent;
        }
    }
}
