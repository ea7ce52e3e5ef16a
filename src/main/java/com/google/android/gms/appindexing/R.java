package com.google.android.gms.appindexing;

public final class R {

    private R() {
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] LoadingImageView = {R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};

        private styleable() {
        }
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131755058;
        public static final int auth_google_play_services_client_google_display_name = 2131755059;
        public static final int common_google_play_services_api_unavailable_text = 2131755065;
        public static final int common_google_play_services_enable_button = 2131755066;
        public static final int common_google_play_services_enable_text = 2131755067;
        public static final int common_google_play_services_enable_title = 2131755068;
        public static final int common_google_play_services_install_button = 2131755069;
        public static final int common_google_play_services_install_text_phone = 2131755070;
        public static final int common_google_play_services_install_text_tablet = 2131755071;
        public static final int common_google_play_services_install_title = 2131755072;
        public static final int common_google_play_services_invalid_account_text = 2131755073;
        public static final int common_google_play_services_invalid_account_title = 2131755074;
        public static final int common_google_play_services_network_error_text = 2131755075;
        public static final int common_google_play_services_network_error_title = 2131755076;
        public static final int common_google_play_services_notification_ticker = 2131755077;
        public static final int common_google_play_services_restricted_profile_text = 2131755078;
        public static final int common_google_play_services_restricted_profile_title = 2131755079;
        public static final int common_google_play_services_sign_in_failed_text = 2131755080;
        public static final int common_google_play_services_sign_in_failed_title = 2131755081;
        public static final int common_google_play_services_unknown_issue = 2131755082;
        public static final int common_google_play_services_unsupported_text = 2131755083;
        public static final int common_google_play_services_unsupported_title = 2131755084;
        public static final int common_google_play_services_update_button = 2131755085;
        public static final int common_google_play_services_update_text = 2131755086;
        public static final int common_google_play_services_update_title = 2131755087;
        public static final int common_google_play_services_updating_text = 2131755088;
        public static final int common_google_play_services_updating_title = 2131755089;
        public static final int common_google_play_services_wear_update_text = 2131755090;
        public static final int common_open_on_phone = 2131755091;
        public static final int common_signin_button_text = 2131755092;
        public static final int common_signin_button_text_long = 2131755093;

        private string() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361806;

        private integer() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131296406;
        public static final int adjust_width = 2131296407;
        public static final int auto = 2131296417;
        public static final int classic = 2131296567;
        public static final int dark = 2131296593;
        public static final int icon_only = 2131296769;
        public static final int light = 2131297138;
        public static final int none = 2131297371;
        public static final int normal = 2131297372;
        public static final int standard = 2131298063;
        public static final int wide = 2131298741;
        public static final int wrap_content = 2131298744;

        private id() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230874;
        public static final int common_google_signin_btn_icon_dark = 2131230875;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131230876;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230877;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230878;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131230879;
        public static final int common_google_signin_btn_icon_light = 2131230880;
        public static final int common_google_signin_btn_icon_light_disabled = 2131230881;
        public static final int common_google_signin_btn_icon_light_focused = 2131230882;
        public static final int common_google_signin_btn_icon_light_normal = 2131230883;
        public static final int common_google_signin_btn_icon_light_pressed = 2131230884;
        public static final int common_google_signin_btn_text_dark = 2131230885;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230886;
        public static final int common_google_signin_btn_text_dark_focused = 2131230887;
        public static final int common_google_signin_btn_text_dark_normal = 2131230888;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230889;
        public static final int common_google_signin_btn_text_light = 2131230890;
        public static final int common_google_signin_btn_text_light_disabled = 2131230891;
        public static final int common_google_signin_btn_text_light_focused = 2131230892;
        public static final int common_google_signin_btn_text_light_normal = 2131230893;
        public static final int common_google_signin_btn_text_light_pressed = 2131230894;
        public static final int common_ic_googleplayservices = 2131230895;
        public static final int common_plus_signin_btn_icon_dark = 2131230896;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131230897;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131230898;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131230899;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131230900;
        public static final int common_plus_signin_btn_icon_light = 2131230901;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131230902;
        public static final int common_plus_signin_btn_icon_light_focused = 2131230903;
        public static final int common_plus_signin_btn_icon_light_normal = 2131230904;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131230905;
        public static final int common_plus_signin_btn_text_dark = 2131230906;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131230907;
        public static final int common_plus_signin_btn_text_dark_focused = 2131230908;
        public static final int common_plus_signin_btn_text_dark_normal = 2131230909;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131230910;
        public static final int common_plus_signin_btn_text_light = 2131230911;
        public static final int common_plus_signin_btn_text_light_disabled = 2131230912;
        public static final int common_plus_signin_btn_text_light_focused = 2131230913;
        public static final int common_plus_signin_btn_text_light_normal = 2131230914;
        public static final int common_plus_signin_btn_text_light_pressed = 2131230915;

        private drawable() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099740;
        public static final int common_google_signin_btn_text_dark = 2131099741;
        public static final int common_google_signin_btn_text_dark_default = 2131099742;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099743;
        public static final int common_google_signin_btn_text_dark_focused = 2131099744;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099745;
        public static final int common_google_signin_btn_text_light = 2131099746;
        public static final int common_google_signin_btn_text_light_default = 2131099747;
        public static final int common_google_signin_btn_text_light_disabled = 2131099748;
        public static final int common_google_signin_btn_text_light_focused = 2131099749;
        public static final int common_google_signin_btn_text_light_pressed = 2131099750;
        public static final int common_plus_signin_btn_text_dark = 2131099751;
        public static final int common_plus_signin_btn_text_dark_default = 2131099752;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131099753;
        public static final int common_plus_signin_btn_text_dark_focused = 2131099754;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131099755;
        public static final int common_plus_signin_btn_text_light = 2131099756;
        public static final int common_plus_signin_btn_text_light_default = 2131099757;
        public static final int common_plus_signin_btn_text_light_disabled = 2131099758;
        public static final int common_plus_signin_btn_text_light_focused = 2131099759;
        public static final int common_plus_signin_btn_text_light_pressed = 2131099760;

        private color() {
        }
    }

    public static final class attr {
        public static final int buttonSize = 2130968706;
        public static final int circleCrop = 2130968747;
        public static final int colorScheme = 2130968786;
        public static final int imageAspectRatio = 2130968948;
        public static final int imageAspectRatioAdjust = 2130968949;
        public static final int scopeUris = 2130969279;

        private attr() {
        }
    }
}
