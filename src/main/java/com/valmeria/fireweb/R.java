package com.valmeria.fireweb;

public final class R {
    private R() {
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    public static final class string {
        public static int action_home = 2131951644;
        public static int action_reload = 2131951645;
        public static int action_share = 2131951646;
        public static int admob_app_id = 2131951648;
        public static int app_name = 2131951704;
        public static int applovin_sdk_key = 2131951715;
        public static int btn_retry = 2131951724;
        public static int complete_action = 2131951747;
        public static int developers_name = 2131951749;
        public static int email_subject = 2131951750;
        public static int email_text = 2131951751;
        public static int exit_msg = 2131951754;
        public static int failed_text = 2131951758;
        public static int failed_title_text = 2131951759;
        public static int msg_cancel_update = 2131951810;
        public static int msg_download = 2131951811;
        public static int msg_error_handler = 2131951812;
        public static int msg_failed_update = 2131951813;
        public static int msg_page_not_found = 2131951814;
        public static int msg_success_update = 2131951815;
        public static int navigation_drawer_close = 2131951881;
        public static int navigation_drawer_open = 2131951882;
        public static int permission_access_location = 2131951900;
        public static int permission_camera = 2131951901;
        public static int permission_read_external_storage = 2131951905;
        public static int permission_write_external_storage = 2131951906;
        public static int privacy_policy_url = 2131951907;
        public static int your_email = 2131951937;

        private string() {
        }
    }

    public static final class style {
        public static int DialogCustomTheme = 2132017475;
        public static int Theme_FireWebValmeRia = 2132017792;
        public static int Theme_FireWebValmeRia_AppBarOverlay = 2132017793;
        public static int Theme_FireWebValmeRia_NoActionBar = 2132017794;
        public static int Theme_FireWebValmeRia_PopupOverlay = 2132017795;

        private style() {
        }
    }

    public static final class menu {
        public static int main = 2131689473;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int activity_splash = 2131558429;
        public static int app_bar_main = 2131558435;
        public static int content_main = 2131558452;
        public static int dialog_about = 2131558470;
        public static int dialog_exit = 2131558471;
        public static int fragment_webview = 2131558472;
        public static int include_empty_layout = 2131558515;
        public static int include_no_network = 2131558516;
        public static int item_drawer = 2131558517;
        public static int lyt_progress = 2131558518;
        public static int nav_header_main = 2131558589;
        public static int toolbar = 2131558610;

        private layout() {
        }
    }

    public static final class id {
        public static int aboutDescription = 2131361825;
        public static int action_home = 2131361874;
        public static int action_refresh = 2131361881;
        public static int action_share = 2131361882;
        public static int adView = 2131361887;
        public static int app_bar_main = 2131361961;
        public static int btn_retry = 2131362018;
        public static int container_progress = 2131362050;
        public static int developers = 2131362079;
        public static int drawer_layout = 2131362096;
        public static int failed_message = 2131362125;
        public static int fragment_container = 2131362144;
        public static int headerBackground = 2131362159;
        public static int imageView = 2131362175;
        public static int linearLayout3 = 2131362199;
        public static int logo = 2131362203;
        public static int lyt_item = 2131362204;
        public static int lyt_no_network = 2131362205;
        public static int lyt_no_page = 2131362206;
        public static int lyt_parent = 2131362207;
        public static int mainView = 2131362209;
        public static int main_non_video_layout = 2131362210;
        public static int main_video_layout = 2131362211;
        public static int mbtnNo = 2131362237;
        public static int mbtnYes = 2131362238;
        public static int menu_icon = 2131362242;
        public static int menu_name = 2131362243;
        public static int nav_view = 2131362294;
        public static int parentLayout = 2131362342;
        public static int progressBar1 = 2131362358;
        public static int recyclerView = 2131362366;
        public static int spinKit = 2131362425;
        public static int splashScreenTagLine = 2131362427;
        public static int splashScreenTitle = 2131362428;
        public static int swipeRefreshLayout = 2131362462;
        public static int toolbar = 2131362503;
        public static int toolbarTextView = 2131362504;
        public static int tvClose = 2131362516;
        public static int tvMessage = 2131362517;
        public static int tvTitle = 2131362518;
        public static int tvVersion = 2131362519;
        public static int webView = 2131362538;

        private id() {
        }
    }

    public static final class font {
        public static int custom_font = 2131296256;
        public static int default_font = 2131296257;
        public static int montserrat = 2131296259;

        private font() {
        }
    }

    public static final class drawable {
        public static int bg_button_squre = 2131230985;
        public static int bg_selected_item = 2131230986;
        public static int bg_unselected_item = 2131230987;
        public static int ic_launcher_background = 2131231028;
        public static int ic_launcher_foreground = 2131231029;
        public static int ic_menu_about = 2131231033;
        public static int ic_menu_action = 2131231034;
        public static int ic_menu_error = 2131231035;
        public static int ic_menu_home = 2131231036;
        public static int ic_menu_html = 2131231037;
        public static int ic_menu_internet = 2131231038;
        public static int ic_menu_mail = 2131231039;
        public static int ic_menu_profile = 2131231040;
        public static int ic_menu_refresh = 2131231041;
        public static int ic_menu_share = 2131231042;
        public static int ic_menu_star = 2131231043;
        public static int logo = 2131231051;
        public static int side_nav_bar = 2131231123;

        private drawable() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int applovin_banner_height = 2131165315;
        public static int fab_margin = 2131165390;
        public static int nav_header_height = 2131166040;
        public static int nav_header_vertical_spacing = 2131166041;

        private dimen() {
        }
    }

    public static final class color {
        public static int black = 2131099719;
        public static int colorAccent = 2131099737;
        public static int colorMenu = 2131099738;
        public static int colorPrimary = 2131099739;
        public static int colorPrimaryDark = 2131099740;
        public static int white = 2131100490;
        public static int whites = 2131100491;

        private color() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903042;
        public static int com_google_android_gms_fonts_certs_dev = 2130903043;
        public static int com_google_android_gms_fonts_certs_prod = 2130903044;
        public static int preloaded_fonts = 2130903045;

        private array() {
        }
    }
}
