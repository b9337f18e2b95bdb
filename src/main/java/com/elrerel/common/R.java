package com.elrerel.common;

public final class R {
  private R() {}

  public static final class attr {
    public static int dividing_line=0x7f0401ab;

    public static int navTitle=0x7f0403bc;

    public static int tabActiveIcon=0x7f0404eb;

    public static int tabIcon=0x7f0404ef;

    public static int tabTitle=0x7f040509;

    public static int title=0x7f04056b;

    private attr() {}
  }

  public static final class drawable {
    public static int bg_pop_country=0x7f080099;

    public static int bg_tab_unread=0x7f08009f;

    public static int bg_toast=0x7f0800a2;

    public static int bg_user_agree=0x7f0800a5;

    public static int border_circle_white=0x7f0800ae;

    public static int border_white_circle=0x7f0800b8;

    private drawable() {}
  }

  public static final class id {
    public static int app_status=0x7f090065;

    public static int btn_back=0x7f09008a;

    public static int btn_cancel=0x7f090090;

    public static int btn_close=0x7f090095;

    public static int btn_ok=0x7f0900a6;

    public static int cl_container=0x7f0900cf;

    public static int iv_icon=0x7f090187;

    public static int iv_tab=0x7f09019e;

    public static int pick_date=0x7f090248;

    public static int rv_list=0x7f090341;

    public static int tv_agree=0x7f0903d1;

    public static int tv_agreement=0x7f0903d2;

    public static int tv_code=0x7f0903d8;

    public static int tv_country=0x7f0903de;

    public static int tv_info=0x7f0903f6;

    public static int tv_nav_title=0x7f0903fd;

    public static int tv_tab=0x7f09040a;

    public static int tv_title=0x7f09040e;

    public static int tv_un_read=0x7f090416;

    public static int view_divider_line=0x7f090445;

    public static int view_root=0x7f090463;

    private id() {}
  }

  public static final class layout {
    public static int app_bar=0x7f0c002f;

    public static int com_empty_list=0x7f0c0037;

    public static int com_empty_loading=0x7f0c0038;

    public static int dialog_pick_date=0x7f0c0052;

    public static int dialog_user_agree=0x7f0c0053;

    public static int empty_list=0x7f0c0055;

    public static int holder_country_code=0x7f0c0069;

    public static int nav_title_bar=0x7f0c00b4;

    public static int pick_country_code=0x7f0c00c6;

    public static int pop_country_list=0x7f0c00cd;

    public static int tab_item=0x7f0c015d;

    public static int toast_info=0x7f0c0160;

    private layout() {}
  }

  public static final class mipmap {
    public static int bg_btn_agreement=0x7f0e0001;

    public static int btn_bg_pick_date=0x7f0e0005;

    public static int ic_anc_default_portrait=0x7f0e0011;

    public static int ic_arrow_fold=0x7f0e0016;

    public static int ic_btn_back=0x7f0e001b;

    public static int ic_pop_close=0x7f0e0071;

    public static int ic_tab_chat=0x7f0e007e;

    public static int ic_tab_chat_nor=0x7f0e007f;

    public static int ic_tab_home=0x7f0e0080;

    public static int ic_tab_home_nor=0x7f0e0081;

    public static int ic_tab_me=0x7f0e0082;

    public static int ic_tab_me_nor=0x7f0e0083;

    public static int ic_user_default_avatar=0x7f0e008a;

    public static int img_nav_title_label=0x7f0e00a6;

    public static int img_null_list=0x7f0e00a7;

    public static int img_null_record=0x7f0e00a8;

    private mipmap() {}
  }

  public static final class string {
    public static int list_empty=0x7f110067;

    public static int privacy_policy=0x7f1100e2;

    public static int toast_loading=0x7f11032c;

    public static int user_agreement=0x7f11032e;

    public static int user_agreement_action=0x7f11032f;

    public static int user_agreement_and=0x7f110330;

    public static int user_agreement_title=0x7f110331;

    private string() {}
  }

  public static final class styleable {
    public static int AppBar_dividing_line=0x00000000;

    public static int AppBar_title=0x00000001;

    public static int NavTitleBar_navTitle=0x00000000;

    public static int TabItem_android_icon=0x00000000;

    public static int TabItem_android_layout=0x00000001;

    public static int TabItem_android_text=0x00000002;

    public static int TabItem_tabActiveIcon=0x00000003;

    public static int TabItem_tabIcon=0x00000004;

    public static int TabItem_tabTitle=0x00000005;

    public static int[] AppBar={
    0x7f0401ab, 0x7f04056b    };

    public static int[] NavTitleBar={
    0x7f0403bc    };

    public static int[] TabItem={
    0x01010002, 0x010100f2, 0x0101014f, 0x7f0404eb,
    0x7f0404ef, 0x7f040509    };

    private styleable() {}
  }
}
