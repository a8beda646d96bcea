package com.nd.sdp.android.check.spell.view;

public final class R {

    public static final class attr {
        public static final int spell_checkStrategy = 2130970250;

        private attr() {
        }
    }

    public static final class id {
        public static final int CHECK_CONCURRENCY_ENGINE_WITH_SERVER = 2131296262;
        public static final int CHECK_FROM_ENGINE = 2131296263;
        public static final int CHECK_FROM_SERVER = 2131296264;
        public static final int CHECK_SERIAL_FROM_ENGINE_TO_SERVER = 2131296265;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755587;

        private string() {
        }
    }

    public static final class styleable {
        public static final int SpellCheckViewStrategy_spell_checkStrategy = 0;
        public static final int[] SpellCheckViewStrategy = {2130970250};

        private styleable() {
        }
    }

    private R() {
    }
}
