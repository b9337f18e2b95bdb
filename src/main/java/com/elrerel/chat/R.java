package com.elrerel.chat;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int busy = 2130968743;
        public static int codeBackgroundColor = 2130968843;
        public static int codeTextColor = 2130968844;
        public static int h1TextColor = 2130969146;
        public static int h6TextColor = 2130969147;
        public static int linkColor = 2130969365;
        public static int markdownStyle = 2130969411;
        public static int offline = 2130969546;
        public static int online = 2130969555;
        public static int quotaColor = 2130969639;
        public static int quotaTextColor = 2130969640;
        public static int underlineColor = 2130970013;

        private attr() {
        }
    }

    public static final class color {
        public static int markdown_code_background_color_dark = 2131100192;
        public static int markdown_code_background_color_light = 2131100193;
        public static int markdown_code_text_color_dark = 2131100194;
        public static int markdown_code_text_color_light = 2131100195;
        public static int markdown_h1_color_dark = 2131100196;
        public static int markdown_h1_text_color_light = 2131100197;
        public static int markdown_h6_color_dark = 2131100198;
        public static int markdown_h6_text_color_light = 2131100199;
        public static int markdown_link_color_dark = 2131100200;
        public static int markdown_link_color_light = 2131100201;
        public static int markdown_quota_color_dark = 2131100202;
        public static int markdown_quota_color_light = 2131100203;
        public static int markdown_quota_text_color_dark = 2131100204;
        public static int markdown_quota_text_color_light = 2131100205;
        public static int markdown_underline_color_dark = 2131100206;
        public static int markdown_underline_color_light = 2131100207;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_notify_inapp = 2131230864;
        public static int bg_unread_msg_count = 2131230884;
        public static int btn_chat_send = 2131230905;

        private drawable() {
        }
    }

    public static final class id {
        public static int iv_avatar = 2131296631;
        public static int iv_gift = 2131296645;
        public static int iv_online_status = 2131296654;
        public static int online_status = 2131296809;
        public static int rc_conversation_content = 2131296907;
        public static int rc_conversation_date = 2131296908;
        public static int rc_conversation_item = 2131296909;
        public static int rc_conversation_portrait = 2131296911;
        public static int rc_conversation_title = 2131296912;
        public static int rc_conversation_unread = 2131296913;
        public static int rv_stars = 2131297093;
        public static int tv_content = 2131297243;
        public static int tv_num = 2131297278;
        public static int tv_user_name = 2131297304;

        private id() {
        }
    }

    public static final class layout {
        public static int chat_item_conversation = 2131492915;
        public static int chat_item_gift_message = 2131492916;
        public static int chat_item_md_message = 2131492917;
        public static int chat_item_vd_message = 2131492918;
        public static int list_item_star = 2131492992;
        public static int notify_inapp_msg = 2131493061;
        public static int view_online = 2131493222;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int btn_push_go = 2131623943;
        public static int ic_btn_send = 2131623971;
        public static int ic_btn_send_nor = 2131623972;
        public static int ic_chat_more = 2131623981;
        public static int ic_chat_office = 2131623982;
        public static int ic_chat_offline = 2131623983;
        public static int ic_chat_online = 2131623984;
        public static int ic_history_busy = 2131624014;
        public static int ic_history_offline = 2131624015;
        public static int ic_history_online = 2131624016;
        public static int ic_intimacy = 2131624017;
        public static int ic_messages_call = 2131624037;
        public static int ic_online_busy = 2131624042;
        public static int ic_online_off = 2131624043;
        public static int ic_online_on = 2131624044;
        public static int img_card_history = 2131624087;
        public static int img_card_like = 2131624088;

        private mipmap() {
        }
    }

    public static final class style {
        public static int Markdown = 2131886383;
        public static int Markdown_Light = 2131886384;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] MarkdownTheme = {2130968843, 2130968844, 2130969146, 2130969147, 2130969365, 2130969639, 2130969640, 2130970013};
        public static int MarkdownTheme_codeBackgroundColor = 0;
        public static int MarkdownTheme_codeTextColor = 1;
        public static int MarkdownTheme_h1TextColor = 2;
        public static int MarkdownTheme_h6TextColor = 3;
        public static int MarkdownTheme_linkColor = 4;
        public static int MarkdownTheme_quotaColor = 5;
        public static int MarkdownTheme_quotaTextColor = 6;
        public static int MarkdownTheme_underlineColor = 7;
        public static int[] OnlineStatusView = {2130968743, 2130969546, 2130969555};
        public static int OnlineStatusView_busy = 0;
        public static int OnlineStatusView_offline = 1;
        public static int OnlineStatusView_online = 2;
        public static int[] Theme = {2130969411};
        public static int Theme_markdownStyle = 0;

        private styleable() {
        }
    }
}
