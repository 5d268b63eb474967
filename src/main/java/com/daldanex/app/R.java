package com.daldanex.app;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_left_out = 2130772000;
        public static final int slide_left_out12 = 2130772001;
        public static final int slide_left_out13 = 2130772002;
        public static final int slide_right_in = 2130772003;

        private anim() {
        }
    }

    public static final class array {
        public static final int color_values = 2130903041;
        public static final int color_values2 = 2130903042;
        public static final int size_names = 2130903044;
        public static final int size_values = 2130903045;

        private array() {
        }
    }

    public static final class attr {
        public static final int radius = 2130969388;
        public static final int type = 2130969664;

        private attr() {
        }
    }

    public static final class color {
        public static final int _040C2E = 2131099648;
        public static final int _777B8E = 2131099649;
        public static final int _8a000000 = 2131099650;
        public static final int _8a040c2e = 2131099651;
        public static final int _999999 = 2131099652;
        public static final int _C4C4C4 = 2131099653;
        public static final int _C7CAD4 = 2131099654;
        public static final int _E6E7EF = 2131099655;
        public static final int _EAEAEA = 2131099656;
        public static final int _F8F9FC = 2131099657;
        public static final int _de040c2e = 2131099658;
        public static final int black = 2131099692;
        public static final int black1 = 2131099693;
        public static final int main = 2131100073;
        public static final int white = 2131100253;

        private color() {
        }
    }

    public static final class drawable {
        public static final int black_shape = 2131230823;
        public static final int bottom_shape = 2131230825;
        public static final int button_shape_33 = 2131230834;
        public static final int file_icon_sele = 2131230849;
        public static final int file_icon_unsele = 2131230850;
        public static final int file_sele = 2131230851;
        public static final int font_back = 2131230852;
        public static final int gray_shape = 2131230856;
        public static final int gray_shape2 = 2131230857;
        public static final int gray_shape3 = 2131230858;
        public static final int gray_shape_33 = 2131230859;
        public static final int home_icon_sele = 2131230860;
        public static final int home_icon_unsele = 2131230861;
        public static final int home_sele = 2131230862;
        public static final int ic_add_icon = 2131230864;
        public static final int ic_add_sel = 2131230865;
        public static final int ic_add_unsel = 2131230866;
        public static final int ic_align_text_center = 2131230867;
        public static final int ic_align_text_left = 2131230868;
        public static final int ic_align_text_right = 2131230869;
        public static final int ic_baseline_close_24 = 2131230870;
        public static final int ic_baseline_settings_24 = 2131230871;
        public static final int ic_camera = 2131230872;
        public static final int ic_delete = 2131230874;
        public static final int ic_dot = 2131230875;
        public static final int ic_file = 2131230876;
        public static final int ic_find = 2131230877;
        public static final int ic_font_sel = 2131230878;
        public static final int ic_font_unsel = 2131230879;
        public static final int ic_gallery = 2131230880;
        public static final int ic_key_sel = 2131230882;
        public static final int ic_key_unsel = 2131230883;
        public static final int ic_launcher_background = 2131230886;
        public static final int ic_launcher_foreground = 2131230887;
        public static final int ic_left_icon = 2131230888;
        public static final int ic_more_icon = 2131230892;
        public static final int ic_no_ = 2131230897;
        public static final int ic_no_123 = 2131230898;
        public static final int ic_pic_sele = 2131230899;
        public static final int ic_rename = 2131230900;
        public static final int ic_right_icon = 2131230901;
        public static final int ic_select = 2131230902;
        public static final int ic_share = 2131230903;
        public static final int ic_strikethrough = 2131230904;
        public static final int ic_text_bold = 2131230905;
        public static final int ic_text_italic = 2131230906;
        public static final int ic_text_underline = 2131230907;
        public static final int iv_back = 2131230913;
        public static final int iv_back2 = 2131230914;
        public static final int key_back = 2131230915;
        public static final int launch = 2131230918;
        public static final int main = 2131230930;
        public static final int main_shape_3 = 2131230931;
        public static final int media_back = 2131230942;
        public static final int menu_end_sele = 2131230943;
        public static final int menu_sele = 2131230944;
        public static final int menu_start_sele = 2131230945;
        public static final int temp1 = 2131230974;
        public static final int temp2 = 2131230975;
        public static final int temp3 = 2131230976;
        public static final int temp4 = 2131230977;
        public static final int text_select = 2131230980;
        public static final int white_half_shape = 2131230987;
        public static final int white_shape7 = 2131230988;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_camera = 2131296318;
        public static final int action_gallery = 2131296322;
        public static final int cb_main = 2131296383;
        public static final int circle = 2131296399;
        public static final int cl_main = 2131296401;
        public static final int cl_tool = 2131296402;
        public static final int cv_bar = 2131296424;
        public static final int et_main = 2131296472;
        public static final int et_name = 2131296473;
        public static final int et_replace = 2131296474;
        public static final int et_search = 2131296475;
        public static final int fl_action = 2131296486;
        public static final int fl_container = 2131296487;
        public static final int ib_back = 2131296511;
        public static final int ib_close = 2131296512;
        public static final int ib_find = 2131296513;
        public static final int ib_font = 2131296514;
        public static final int ib_key = 2131296515;
        public static final int ib_left = 2131296516;
        public static final int ib_media = 2131296517;
        public static final int ib_more = 2131296518;
        public static final int img_tag = 2131296525;
        public static final int iv_add = 2131296539;
        public static final int iv_edit = 2131296540;
        public static final int iv_file = 2131296541;
        public static final int iv_home = 2131296542;
        public static final int iv_last = 2131296543;
        public static final int iv_main = 2131296544;
        public static final int iv_next = 2131296545;
        public static final int iv_set = 2131296546;
        public static final int ll_U = 2131296560;
        public static final int ll_about = 2131296561;
        public static final int ll_b = 2131296562;
        public static final int ll_bottom = 2131296563;
        public static final int ll_camera = 2131296564;
        public static final int ll_connect = 2131296565;
        public static final int ll_delete = 2131296566;
        public static final int ll_file = 2131296567;
        public static final int ll_gallery = 2131296568;
        public static final int ll_grade = 2131296569;
        public static final int ll_home = 2131296570;
        public static final int ll_i = 2131296571;
        public static final int ll_left = 2131296572;
        public static final int ll_mid = 2131296573;
        public static final int ll_operation = 2131296574;
        public static final int ll_pic = 2131296575;
        public static final int ll_private = 2131296576;
        public static final int ll_recommend = 2131296577;
        public static final int ll_rename = 2131296578;
        public static final int ll_replace = 2131296579;
        public static final int ll_replace_switch = 2131296580;
        public static final int ll_right = 2131296581;
        public static final int ll_s = 2131296582;
        public static final int ll_search = 2131296583;
        public static final int ll_search_all = 2131296584;
        public static final int ll_search_switch = 2131296585;
        public static final int ll_share = 2131296586;
        public static final int ll_top_back = 2131296587;
        public static final int ll_user = 2131296588;
        public static final int round = 2131296697;
        public static final int rv_color = 2131296728;
        public static final int rv_main = 2131296729;
        public static final int rv_size = 2131296730;
        public static final int statusbarutil_fake_status_bar_view = 2131296789;
        public static final int statusbarutil_translucent_view = 2131296790;
        public static final int tv_agree = 2131296846;
        public static final int tv_all = 2131296847;
        public static final int tv_cancel = 2131296848;
        public static final int tv_confirm = 2131296849;
        public static final int tv_content = 2131296850;
        public static final int tv_email = 2131296851;
        public static final int tv_file = 2131296852;
        public static final int tv_home = 2131296853;
        public static final int tv_line1 = 2131296854;
        public static final int tv_line1_5 = 2131296855;
        public static final int tv_line2 = 2131296856;
        public static final int tv_line2_5 = 2131296857;
        public static final int tv_line3 = 2131296858;
        public static final int tv_main = 2131296859;
        public static final int tv_name = 2131296860;
        public static final int tv_no_agree = 2131296861;
        public static final int tv_replace = 2131296862;
        public static final int tv_replace2 = 2131296863;
        public static final int tv_search = 2131296864;
        public static final int tv_time = 2131296865;
        public static final int tv_title = 2131296866;
        public static final int tv_version = 2131296867;
        public static final int v_main = 2131296877;
        public static final int v_replace_dot = 2131296878;
        public static final int v_search_dot = 2131296879;
        public static final int vp_main = 2131296889;
        public static final int web_main = 2131296890;

        private id() {
        }
    }

    public static final class integer {
        public static final int dur = 2131361800;

        private integer() {
        }
    }

    public static final class layout {
        public static final int about_layout = 2131492892;
        public static final int agree_view = 2131492896;
        public static final int confirm_view = 2131492906;
        public static final int connect_layout = 2131492907;
        public static final int edit_file_layout = 2131492924;
        public static final int edit_word_layout = 2131492925;
        public static final int file_item = 2131492926;
        public static final int file_page = 2131492927;
        public static final int font_color_item = 2131492928;
        public static final int font_color_more_item = 2131492929;
        public static final int font_color_page = 2131492930;
        public static final int font_menu_page = 2131492931;
        public static final int font_size_item = 2131492932;
        public static final int home_page = 2131492933;
        public static final int keyboard_popup_window = 2131492934;
        public static final int launch_layout = 2131492936;
        public static final int main_layout = 2131492941;
        public static final int media_menu_page = 2131492956;
        public static final int mode_item = 2131492957;
        public static final int operation_view = 2131492993;
        public static final int permission_view = 2131492994;
        public static final int pop_menu_view = 2131492995;
        public static final int rename_view = 2131492996;
        public static final int save_view = 2131492997;
        public static final int set_layout = 2131493001;
        public static final int webload_layout = 2131493019;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int app_icon = 2131623936;
        public static final int ic_launcher = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about_us = 2131755035;
        public static final int agree = 2131755037;
        public static final int agree_con = 2131755038;
        public static final int agree_info = 2131755039;
        public static final int app_name = 2131755041;
        public static final int camera = 2131755049;
        public static final int cancel_all = 2131755051;
        public static final int confirm = 2131755057;
        public static final int connect_us = 2131755058;
        public static final int copy_success = 2131755059;
        public static final int delete = 2131755060;
        public static final int delete_tip = 2131755061;
        public static final int edit = 2131755063;
        public static final int email = 2131755064;
        public static final int exit_same = 2131755066;
        public static final int file = 2131755070;
        public static final int file_name_same = 2131755071;
        public static final int file_no = 2131755072;
        public static final int gallery = 2131755073;
        public static final int grade = 2131755074;
        public static final int home = 2131755077;
        public static final int input_replace = 2131755079;
        public static final int input_search = 2131755080;
        public static final int label_contact_customer_service = 2131755082;
        public static final int my_file = 2131755164;
        public static final int name_null = 2131755165;
        public static final int no_agree = 2131755166;
        public static final int no_market = 2131755167;
        public static final int no_save = 2131755168;
        public static final int open_set = 2131755170;
        public static final int permissoin_tip = 2131755176;
        public static final int pic = 2131755177;
        public static final int private_pro = 2131755178;
        public static final int ps_cancel = 2131755179;
        public static final int recommend = 2131755180;
        public static final int rename = 2131755181;
        public static final int rename_fail = 2131755182;
        public static final int replace = 2131755183;
        public static final int save = 2131755184;
        public static final int save_tip = 2131755185;
        public static final int search = 2131755187;
        public static final int select_ = 2131755189;
        public static final int select_all = 2131755190;
        public static final int set = 2131755191;
        public static final int share = 2131755192;
        public static final int share_file = 2131755193;
        public static final int start_use = 2131755194;
        public static final int statement = 2131755195;
        public static final int storage_error = 2131755197;
        public static final int temp1 = 2131755198;
        public static final int temp2 = 2131755199;
        public static final int temp3 = 2131755200;
        public static final int temp4 = 2131755201;
        public static final int terms_for_usage = 2131755202;
        public static final int warning = 2131755205;
        public static final int word_name = 2131755206;

        private string() {
        }
    }

    public static final class style {
        public static final int Alerts = 2131820547;
        public static final int AppBaseTheme = 2131820554;
        public static final int transparentFrameWindowStyle = 2131821568;

        private style() {
        }
    }

    public static final class styleable {
        public static final int RoundImageView_radius = 0;
        public static final int RoundImageView_type = 1;
        public static final int[] RoundImageView = new int[]{2130969388, 2130969664};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int file_paths = 2131951618;

        private xml() {
        }
    }
}
