package com.elrerel.user;

public final class R {
  private R() {
  }

  public static final class color {
    public static int user_white = 2131100576;

    private color() {
    }
  }

  public static final class drawable {
    public static int bg_account_cancel_list = 2131230843;

    public static int bg_et_user_name = 2131230854;

    public static int bg_fragment_phone = 2131230857;

    public static int bg_login_fb = 2131230861;

    public static int bg_login_gp = 2131230862;

    public static int bg_login_phone = 2131230863;

    public static int bg_pop_account_cancel = 2131230868;

    public static int bg_pop_btn_cancel = 2131230871;

    public static int bg_pop_report = 2131230877;

    public static int border_btn_agree = 2131230889;

    public static int border_input = 2131230896;

    public static int border_input_focus = 2131230897;

    public static int border_input_unfocus = 2131230898;

    public static int border_login_input_phone = 2131230899;

    public static int border_setting_item = 2131230900;

    public static int btn_login_next = 2131230910;

    public static int btn_login_next_enable = 2131230911;

    public static int btn_login_next_unenable = 2131230912;

    public static int sw_check_selector = 2131231438;

    public static int text_auth_code = 2131231440;

    private drawable() {
    }
  }

  public static final class id {
    public static int app_bar = 2131296356;

    public static int btn_auth = 2131296393;

    public static int btn_cancel = 2131296400;

    public static int btn_check_privacy = 2131296404;

    public static int btn_close = 2131296405;

    public static int btn_expand = 2131296411;

    public static int btn_login = 2131296418;

    public static int btn_next = 2131296420;

    public static int btn_off = 2131296421;

    public static int btn_phone_fb = 2131296423;

    public static int btn_phone_gp = 2131296424;

    public static int btn_phone_login = 2131296425;

    public static int btn_reopen = 2131296428;

    public static int btn_submit = 2131296435;

    public static int btn_sure = 2131296436;

    public static int et_user_name = 2131296544;

    public static int iv_check = 2131296636;

    public static int iv_logo = 2131296653;

    public static int iv_state = 2131296666;

    public static int iv_trangle = 2131296676;

    public static int line_phone_num = 2131296699;

    public static int rv_data = 2131297083;

    public static int rv_list = 2131297089;

    public static int sw_camera = 2131297170;

    public static int sw_mic = 2131297171;

    public static int tv_content = 2131297243;

    public static int tv_enter_phone = 2131297260;

    public static int tv_logo = 2131297272;

    public static int tv_privacy = 2131297283;

    public static int tv_title = 2131297294;

    public static int tv_version = 2131297306;

    public static int view_about = 2131297332;

    public static int view_app = 2131297336;

    public static int view_auth_code = 2131297337;

    public static int view_avatar = 2131297338;

    public static int view_cancel_account = 2131297342;

    public static int view_content = 2131297345;

    public static int view_logout = 2131297364;

    public static int view_pager = 2131297369;

    public static int view_privacy = 2131297372;

    public static int view_top = 2131297389;

    public static int view_user_name = 2131297395;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_cancel_account = 2131492893;

    public static int activity_edit_info = 2131492894;

    public static int activity_login = 2131492899;

    public static int activity_login_phone = 2131492900;

    public static int activity_setting = 2131492902;

    public static int activity_user_about = 2131492904;

    public static int activity_user_info = 2131492905;

    public static int fragment_auth_code = 2131492953;

    public static int fragment_phone = 2131492957;

    public static int holder_cancel_account = 2131492967;

    public static int holder_report = 2131492984;

    public static int pop_account_privacy = 2131493063;

    public static int pop_report_list = 2131493073;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_about_user = 2131623948;

    public static int ic_account_cancel = 2131623949;

    public static int ic_agree_uncheck = 2131623952;

    public static int ic_app_name = 2131623957;

    public static int ic_check = 2131623985;

    public static int ic_circle_check = 2131623987;

    public static int ic_circle_uncheck = 2131623988;

    public static int ic_item_arrow_right = 2131624018;

    public static int ic_login_close = 2131624025;

    public static int ic_login_gp = 2131624026;

    public static int ic_login_one = 2131624028;

    public static int ic_login_phone = 2131624029;

    public static int ic_setting_about = 2131624054;

    public static int ic_setting_camers = 2131624055;

    public static int ic_setting_micro = 2131624056;

    public static int ic_setting_signout = 2131624057;

    public static int ic_switch = 2131624061;

    public static int ic_trangle = 2131624071;

    public static int ic_user_arrow_right = 2131624073;

    public static int img_bg_login = 2131624084;

    public static int img_pop_tip = 2131624108;

    public static int user_ic_arrow_right = 2131624127;

    private mipmap() {
    }
  }

  public static final class string {
    public static int about_privacy = 2131820571;

    public static int about_title = 2131820572;

    public static int account_cancel_suc = 2131820573;

    public static int btn_agree = 2131820593;

    public static int btn_agree_downt = 2131820594;

    public static int btn_cancel = 2131820595;

    public static int btn_submit = 2131820597;

    public static int login_agreement_and = 2131820648;

    public static int login_agreement_prefix = 2131820649;

    public static int login_btn_get_auth = 2131820650;

    public static int login_btn_gp = 2131820651;

    public static int login_btn_one = 2131820652;

    public static int login_btn_phone = 2131820653;

    public static int login_phoen_btn_next = 2131820654;

    public static int login_phoen_input_hint = 2131820655;

    public static int login_phoen_title = 2131820656;

    public static int login_privacy_policy = 2131820657;

    public static int login_user_agreement = 2131820658;

    public static int login_welcome = 2131820659;

    public static int setting_about = 2131821327;

    public static int setting_other = 2131821328;

    public static int setting_perm_account = 2131821329;

    public static int setting_perm_camera = 2131821330;

    public static int setting_perm_mic = 2131821331;

    public static int setting_perm_sign_out = 2131821332;

    public static int setting_universal = 2131821333;

    public static int title_cancel_account = 2131821354;

    public static int title_setting = 2131821355;

    public static int user_account_cancel = 2131821357;

    private string() {
    }
  }
}
