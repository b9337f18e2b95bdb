package com.elrerel.video;

public final class R {

    public static final class anim {
        public static int bottom_anim_enter = 2130771980;
        public static int bottom_anim_exit = 2130771981;

        private anim() {
        }
    }

    public static final class drawable {
        public static int bg_btn_get_diamond = 2131230846;
        public static int bg_btn_send = 2131230848;
        public static int bg_call_end = 2131230849;
        public static int bg_chat_list_item = 2131230850;
        public static int bg_circle_item = 2131230851;
        public static int bg_count_down_time = 2131230852;
        public static int bg_count_down_time_radius = 2131230853;
        public static int bg_gift_diamond = 2131230858;
        public static int bg_income_level = 2131230859;
        public static int bg_pop_gift = 2131230874;
        public static int bg_vd_time = 2131230886;
        public static int bg_video_chat_input = 2131230888;
        public static int border_call_duration = 2131230892;
        public static int border_video_window = 2131230902;
        public static int circle_index = 2131230920;
        public static int circle_white_index = 2131230921;
        public static int default_avatar = 2131230942;
        public static int img_coin_now_bg = 2131230971;
        public static int img_coin_undone_bg = 2131230972;
        public static int lottie_image_0 = 2131230974;
        public static int lottie_image_1 = 2131230975;
        public static int lottie_image_2 = 2131230976;
        public static int lottie_image_4 = 2131230977;
        public static int lottie_image_5 = 2131230978;
        public static int lottie_image_6 = 2131230979;
        public static int lottie_image_7 = 2131230980;
        public static int video_bg_black_radius_4 = 2131231577;
        public static int video_bg_white_radius_8 = 2131231578;

        private drawable() {
        }
    }

    public static final class id {
        public static int anim_connect = 2131296351;
        public static int app_status = 2131296357;
        public static int btn_answer = 2131296388;
        public static int btn_audio_close = 2131296389;
        public static int btn_audio_close_small = 2131296390;
        public static int btn_audio_open = 2131296391;
        public static int btn_audio_open_small = 2131296392;
        public static int btn_camera_close = 2131296396;
        public static int btn_camera_close_small = 2131296397;
        public static int btn_camera_open = 2131296398;
        public static int btn_camera_open_small = 2131296399;
        public static int btn_cancel = 2131296400;
        public static int btn_cancel2 = 2131296401;
        public static int btn_charge = 2131296402;
        public static int btn_close = 2131296405;
        public static int btn_combo = 2131296406;
        public static int btn_diamond = 2131296409;
        public static int btn_gift = 2131296414;
        public static int btn_receive = 2131296427;
        public static int btn_report = 2131296430;
        public static int btn_send = 2131296434;
        public static int btn_submit = 2131296435;
        public static int btn_switch_video = 2131296437;
        public static int et_chat = 2131296542;
        public static int fl_ani = 2131296561;
        public static int iv_avatar = 2131296631;
        public static int iv_avatar_full = 2131296632;
        public static int iv_bg = 2131296633;
        public static int iv_close = 2131296638;
        public static int iv_combo = 2131296639;
        public static int iv_diamond = 2131296642;
        public static int iv_finish = 2131296643;
        public static int iv_free_gift = 2131296644;
        public static int iv_gift = 2131296645;
        public static int iv_icon_income = 2131296648;
        public static int iv_level_bg = 2131296651;
        public static int iv_location = 2131296652;
        public static int iv_time_up = 2131296673;
        public static int layout_dial = 2131296690;
        public static int rv_chat_list = 2131297082;
        public static int rv_gift = 2131297085;
        public static int rv_gift_list = 2131297086;
        public static int rv_inc_list = 2131297087;
        public static int tv_coin_num = 2131297241;
        public static int tv_content = 2131297243;
        public static int tv_current_num = 2131297248;
        public static int tv_diamond_num = 2131297254;
        public static int tv_diamond_num2 = 2131297255;
        public static int tv_duration = 2131297258;
        public static int tv_gift_num = 2131297264;
        public static int tv_gold = 2131297265;
        public static int tv_income_num = 2131297267;
        public static int tv_index = 2131297268;
        public static int tv_index2 = 2131297269;
        public static int tv_name = 2131297276;
        public static int tv_subscript = 2131297289;
        public static int tv_time = 2131297291;
        public static int tv_title = 2131297294;
        public static int tv_user_name = 2131297304;
        public static int tv_x = 2131297307;
        public static int video_full = 2131297326;
        public static int video_window = 2131297329;
        public static int view = 2131297330;
        public static int view_actions_wait = 2131297333;
        public static int view_avatar = 2131297338;
        public static int view_border = 2131297340;
        public static int view_buttons = 2131297341;
        public static int view_chat = 2131297344;
        public static int view_count_down_time = 2131297346;
        public static int view_countdown = 2131297347;
        public static int view_dial = 2131297348;
        public static int view_expand_income = 2131297351;
        public static int view_gift = 2131297353;
        public static int view_golds = 2131297355;
        public static int view_input = 2131297359;
        public static int view_level = 2131297360;
        public static int view_nav = 2131297365;
        public static int view_price = 2131297371;
        public static int view_progress = 2131297373;
        public static int view_root = 2131297379;
        public static int view_select_price = 2131297380;
        public static int view_step = 2131297382;
        public static int view_step1 = 2131297383;
        public static int view_step2 = 2131297384;
        public static int view_subscript = 2131297385;
        public static int view_video_call = 2131297397;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_host_video_call = 2131492896;
        public static int activity_video_call = 2131492909;
        public static int float_count_down = 2131492950;
        public static int holder_chat_room = 2131492968;
        public static int holder_item_gift = 2131492976;
        public static int holder_item_gift_price = 2131492977;
        public static int holder_item_income_level = 2131492978;
        public static int holder_item_receive_gift = 2131492979;
        public static int layout_host_start_video_call = 2131492990;
        public static int layout_start_video_call = 2131492991;
        public static int notification_video_call = 2131493060;
        public static int pop_call_close = 2131493067;
        public static int pop_gift_list = 2131493070;
        public static int pop_gift_price_list = 2131493071;
        public static int pop_single_call = 2131493074;
        public static int view_combo_gift = 2131493219;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bg_gift_choose = 2131623938;
        public static int ic_btn_answer = 2131623962;
        public static int ic_btn_camera_off = 2131623964;
        public static int ic_btn_camera_on = 2131623965;
        public static int ic_btn_cancle = 2131623966;
        public static int ic_btn_micro_off = 2131623968;
        public static int ic_btn_micro_on = 2131623969;
        public static int ic_btn_video_cancel = 2131623974;
        public static int ic_btn_video_close = 2131623975;
        public static int ic_camera_off = 2131623978;
        public static int ic_camera_on = 2131623979;
        public static int ic_coin_expand = 2131623989;
        public static int ic_coin_fold = 2131623990;
        public static int ic_coin_income = 2131623991;
        public static int ic_combo_0 = 2131623994;
        public static int ic_combo_1 = 2131623995;
        public static int ic_combo_2 = 2131623996;
        public static int ic_combo_3 = 2131623997;
        public static int ic_combo_4 = 2131623998;
        public static int ic_combo_5 = 2131623999;
        public static int ic_combo_6 = 2131624000;
        public static int ic_combo_7 = 2131624001;
        public static int ic_combo_8 = 2131624002;
        public static int ic_combo_9 = 2131624003;
        public static int ic_combo_up_p = 2131624004;
        public static int ic_combo_up_yellow = 2131624005;
        public static int ic_combo_x = 2131624006;
        public static int ic_diamond_gift = 2131624009;
        public static int ic_float_diamond_video = 2131624011;
        public static int ic_gift_free = 2131624012;
        public static int ic_gift_heart = 2131624013;
        public static int ic_micro_off = 2131624039;
        public static int ic_micro_on = 2131624040;
        public static int ic_report_small = 2131624052;
        public static int ic_small = 2131624058;
        public static int ic_time_c = 2131624068;
        public static int ic_time_finish = 2131624069;
        public static int ic_time_location = 2131624070;
        public static int ic_video_call_close = 2131624077;
        public static int ic_video_gift = 2131624078;
        public static int ic_video_recharge = 2131624079;
        public static int img_btn_combo = 2131624086;
        public static int img_coin_notice = 2131624089;
        public static int img_end_call = 2131624091;
        public static int img_end_gift = 2131624093;
        public static int img_gift_broadcast_bg = 2131624094;
        public static int img_gift_choose = 2131624095;
        public static int img_gift_sub = 2131624097;
        public static int img_price_bg = 2131624110;
        public static int img_revenue_bg = 2131624112;
        public static int img_time_up_bg = 2131624117;
        public static int vd_ic_coin = 2131624128;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int gift_data = 2131755009;

        private raw() {
        }
    }

    public static final class string {
        public static int btn_confirm = 2131820596;
        public static int camera_not_open = 2131820605;
        public static int input_hint_room = 2131820645;
        public static int room_send_me = 2131821322;
        public static int vd_btn_answer = 2131821362;
        public static int vd_btn_cancel = 2131821363;
        public static int vd_camera_off = 2131821364;
        public static int vd_camera_on = 2131821365;
        public static int vd_charge_fail_tip = 2131821366;
        public static int vd_connecting = 2131821367;
        public static int vd_diamond_not_enough = 2131821368;
        public static int vd_diamond_tip = 2131821369;
        public static int vd_duration = 2131821370;
        public static int vd_end_call_tip = 2131821371;
        public static int vd_input_btn_send = 2131821372;
        public static int vd_microphone_off = 2131821373;
        public static int vd_microphone_on = 2131821374;
        public static int vd_start_chat = 2131821375;

        private string() {
        }
    }

    public static final class style {
        public static int BottomDialog = 2131886371;
        public static int CallThem = 2131886372;
        public static int DialogFullscreen = 2131886377;

        private style() {
        }
    }

    private R() {
    }
}
