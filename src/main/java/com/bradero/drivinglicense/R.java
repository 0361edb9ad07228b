package com.bradero.drivinglicense;

public final class R {
    private R() {}

    public static final class xml {
        public static final int util_code_provider_paths = 2132017167;

        private xml() {}
    }

    public static final class style {
        public static final int ActivityTranslucent = 2131886083;

        private style() {}
    }

    public static final class string {
        public static final int app_name = 2131820596;

        private string() {}
    }
}
