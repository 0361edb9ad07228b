package com.syredor.android.baiduspeech;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820596;

        private string() {
        }
    }

    public static final class raw {
        public static final int bdspeech_recognition_cancel = 2131755008;
        public static final int bdspeech_recognition_error = 2131755009;
        public static final int bdspeech_recognition_start = 2131755010;
        public static final int bdspeech_recognition_success = 2131755011;
        public static final int bdspeech_speech_end = 2131755012;

        private raw() {
        }
    }

    public static final class drawable {
        public static final int bd_asr_mic = 2131230841;
        public static final int bd_asr_popup_bg = 2131230842;
        public static final int bd_asr_wave = 2131230843;
        public static final int bdspeech_btn_greendeep_normal = 2131230844;
        public static final int bdspeech_btn_greendeep_pressed = 2131230845;
        public static final int bdspeech_btn_greenlight_normal = 2131230846;
        public static final int bdspeech_btn_greenlight_pressed = 2131230847;
        public static final int bdspeech_btn_normal = 2131230848;
        public static final int bdspeech_btn_orangedeep_normal = 2131230849;
        public static final int bdspeech_btn_orangedeep_pressed = 2131230850;
        public static final int bdspeech_btn_orangelight_normal = 2131230851;
        public static final int bdspeech_btn_orangelight_pressed = 2131230852;
        public static final int bdspeech_btn_pressed = 2131230853;
        public static final int bdspeech_btn_recognizing = 2131230854;
        public static final int bdspeech_btn_recognizing_deep = 2131230855;
        public static final int bdspeech_btn_reddeep_normal = 2131230856;
        public static final int bdspeech_btn_reddeep_pressed = 2131230857;
        public static final int bdspeech_btn_redlight_normal = 2131230858;
        public static final int bdspeech_btn_redlight_pressed = 2131230859;
        public static final int bdspeech_close_v2 = 2131230860;
        public static final int bdspeech_digital_bg = 2131230861;
        public static final int bdspeech_digital_deep_bg = 2131230862;
        public static final int bdspeech_help_deep = 2131230863;
        public static final int bdspeech_help_light = 2131230864;
        public static final int bdspeech_help_pressed_deep = 2131230865;
        public static final int bdspeech_help_pressed_light = 2131230866;
        public static final int bdspeech_left_deep_normal = 2131230867;
        public static final int bdspeech_left_deep_pressed = 2131230868;
        public static final int bdspeech_left_normal = 2131230869;
        public static final int bdspeech_left_pressed = 2131230870;
        public static final int bdspeech_mask_deep = 2131230871;
        public static final int bdspeech_mask_light = 2131230872;
        public static final int bdspeech_right_greendeep_normal = 2131230873;
        public static final int bdspeech_right_greendeep_pressed = 2131230874;
        public static final int bdspeech_right_greenlight_normal = 2131230875;
        public static final int bdspeech_right_greenlight_pressed = 2131230876;
        public static final int bdspeech_right_normal = 2131230877;
        public static final int bdspeech_right_orangedeep_normal = 2131230878;
        public static final int bdspeech_right_orangedeep_pressed = 2131230879;
        public static final int bdspeech_right_orangelight_normal = 2131230880;
        public static final int bdspeech_right_orangelight_pressed = 2131230881;
        public static final int bdspeech_right_pressed = 2131230882;
        public static final int bdspeech_right_reddeep_normal = 2131230883;
        public static final int bdspeech_right_reddeep_pressed = 2131230884;
        public static final int bdspeech_right_redlight_normal = 2131230885;
        public static final int bdspeech_right_redlight_pressed = 2131230886;
        public static final int ic_launcher = 2131231003;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int bdspeech_digital_layout = 2131493095;
        public static final int bdspeech_suggestion_item = 2131493096;

        private layout() {
        }
    }

    public static final class id {
        public static final int dialog_linear = 2131296677;
        public static final int tips_container = 2131298108;

        private id() {
        }
    }
}
