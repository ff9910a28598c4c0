package com.torvelor;

public final class R {
    public static final class anim {
        public static final int push_bottom_in=0x7f040000;
        public static final int push_bottom_in2=0x7f040001;
        public static final int push_bottom_out=0x7f040002;
    }
    public static final class attr {
        public static final int activeColor=0x7f010005;
        public static final int activeRadius=0x7f01000d;
        public static final int activeType=0x7f01000b;
        public static final int border_color=0x7f010001;
        public static final int border_width=0x7f010000;
        public static final int centered=0x7f010008;
        public static final int circleSeparation=0x7f01000c;
        public static final int fadeOut=0x7f010009;
        public static final int inactiveColor=0x7f010006;
        public static final int inactiveType=0x7f01000a;
        public static final int radius=0x7f010007;
        public static final int roundHeight=0x7f010003;
        public static final int roundWidth=0x7f010002;
        public static final int sidebuffer=0x7f010004;
    }
    public static final class color {
        public static final int aliceblue=0x7f070030;
        public static final int antiquewhite=0x7f070026;
        public static final int aqua=0x7f070084;
        public static final int aquamarine=0x7f070065;
        public static final int azure=0x7f07002e;
        public static final int back_lucency=0x7f070095;
        public static final int beige=0x7f07002b;
        public static final int bisque=0x7f070011;
        public static final int black=0x7f070001;
        public static final int blanchedalmond=0x7f07000f;
        /**  pure blue 
         */
        public static final int blue=0x7f07008f;
        /**  Purple blue 
         */
        public static final int blueviolet=0x7f07005d;
        /**  Brown 
         */
        public static final int brown=0x7f070052;
        public static final int btn_log_out=0x7f0700b3;
        /**  Wooden color 
         */
        public static final int burlywood=0x7f070038;
        public static final int cadetblue=0x7f070073;
        public static final int chartreuse=0x7f070066;
        public static final int chocolate=0x7f070042;
        /**  Coral 
         */
        public static final int coral=0x7f07001b;
        /**  Cornflower blue 
         */
        public static final int cornflowerblue=0x7f070072;
        public static final int cornsilk=0x7f07000b;
        public static final int crimson=0x7f07003b;
        public static final int cyan=0x7f070085;
        /**  Dark blue 
         */
        public static final int darkblue=0x7f070091;
        /**  Dark cyan 
         */
        public static final int darkcyan=0x7f07008b;
        public static final int darkgoldenrod=0x7f07004a;
        /**  Dark gray 
         */
        public static final int darkgray=0x7f070051;
        /**  Dark green 
         */
        public static final int darkgreen=0x7f07008e;
        /**  Dark khaki 
         */
        public static final int darkkhaki=0x7f070047;
        /**  Dark magenta 
         */
        public static final int darkmagenta=0x7f07005b;
        public static final int darkolivegreen=0x7f070074;
        public static final int darkorange=0x7f07001a;
        public static final int darkorchid=0x7f070054;
        /**  Dark red 
         */
        public static final int darkred=0x7f07005c;
        /**  Dark salmon 
         */
        public static final int darksalmon=0x7f070035;
        /**  Dark sea green 
         */
        public static final int darkseagreen=0x7f070059;
        /**  Dark slate blue 
         */
        public static final int darkslateblue=0x7f070077;
        /**  Dark slate gray 
         */
        public static final int darkslategray=0x7f07007d;
        /**  Dark slate gray 
         */
        public static final int darkslategrey=0x7f07007e;
        /**  Dark turquoise 
         */
        public static final int darkturquoise=0x7f070089;
        /**  Dark violet 
         */
        public static final int darkviolet=0x7f070056;
        /**  Deep pink 
         */
        public static final int deeppink=0x7f07001f;
        /**  Deep sky blue 
         */
        public static final int deepskyblue=0x7f07008a;
        public static final int dimgray=0x7f07006f;
        public static final int dimgrey=0x7f070070;
        public static final int dodgerblue=0x7f070082;
        public static final int firebrick=0x7f07004b;
        public static final int floralwhite=0x7f070009;
        public static final int forestgreen=0x7f070080;
        public static final int fuchsia=0x7f070020;
        public static final int gainsboro=0x7f07003a;
        /**  Pure ghost white 
         */
        public static final int ghostwhite=0x7f070028;
        /**  Gold 
         */
        public static final int gold=0x7f070015;
        public static final int goldenrod=0x7f07003d;
        /**  Gray 
         */
        public static final int gray=0x7f070060;
        /**  pure green 
         */
        public static final int green=0x7f07008d;
        public static final int greenyellow=0x7f07004f;
        public static final int grey=0x7f070061;
        public static final int grey_white=0x7f070000;
        public static final int grzl_back_normal=0x7f0700a8;
        public static final int have_pay=0x7f0700b8;
        /**  hint text color 
         */
        public static final int hint_color=0x7f0700a0;
        /**  Honeydew 
         */
        public static final int honeydew=0x7f07002f;
        /**  hot pink 
         */
        public static final int hotpink=0x7f07001c;
        public static final int ic_person_back=0x7f07009a;
        public static final int ic_power_back=0x7f07009c;
        public static final int ic_shop_back=0x7f07009b;
        public static final int ic_srcode_back=0x7f070099;
        public static final int indianred=0x7f070044;
        /**  Indigo 
         */
        public static final int indigo=0x7f070075;
        public static final int ivory=0x7f070005;
        public static final int khaki=0x7f070031;
        /**  Lavender 
         */
        public static final int lavender=0x7f070036;
        public static final int lavenderblush=0x7f07000d;
        /**  Lawn green 
         */
        public static final int lawngreen=0x7f070067;
        public static final int lemonchiffon=0x7f07000a;
        /**  light black 
         */
        public static final int light_black=0x7f07009f;
        /**  Light blue 
         */
        public static final int lightblue=0x7f070050;
        public static final int lightcoral=0x7f070032;
        public static final int lightcyan=0x7f070037;
        public static final int lightgoldenrodyellow=0x7f070024;
        public static final int lightgray=0x7f070040;
        /**  Light green 
         */
        public static final int lightgreen=0x7f070058;
        public static final int lightpink=0x7f070017;
        public static final int lightsalmon=0x7f070019;
        public static final int lightseagreen=0x7f070081;
        public static final int lightskyblue=0x7f07005e;
        public static final int lightslategray=0x7f070069;
        public static final int lightslategrey=0x7f07006a;
        /**  Light steel blue 
         */
        public static final int lightsteelblue=0x7f07004d;
        /**  Light yellow 
         */
        public static final int lightyellow=0x7f070006;
        public static final int lime=0x7f070087;
        public static final int limegreen=0x7f07007c;
        /**  dividing line color 
         */
        public static final int line_color=0x7f070096;
        public static final int linen=0x7f070025;
        public static final int ll_back=0x7f070097;
        public static final int ll_power_back=0x7f070098;
        public static final int login_back=0x7f07009d;
        public static final int login_edit_back=0x7f07009e;
        public static final int login_edit_back_blue=0x7f0700a1;
        public static final int login_green=0x7f070094;
        public static final int magenta=0x7f070021;
        public static final int maroon=0x7f070064;
        public static final int mddd_back_normal=0x7f0700a9;
        public static final int mediumaquamarine=0x7f070071;
        public static final int mediumblue=0x7f070090;
        /**  Medium orchid 
         */
        public static final int mediumorchid=0x7f070049;
        /**  Medium purple 
         */
        public static final int mediumpurple=0x7f070057;
        public static final int mediumseagreen=0x7f07007b;
        /**  Middle slate blue 
         */
        public static final int mediumslateblue=0x7f070068;
        /**  Medium spring green 
         */
        public static final int mediumspringgreen=0x7f070088;
        /**  Medium Turquoise 
         */
        public static final int mediumturquoise=0x7f070076;
        public static final int mediumvioletred=0x7f070045;
        public static final int midnightblue=0x7f070083;
        public static final int mintcream=0x7f070029;
        public static final int mistyrose=0x7f070010;
        public static final int moccasin=0x7f070012;
        public static final int more_back_normal=0x7f0700ab;
        public static final int navajowhite=0x7f070013;
        /**  Navy Blue 
         */
        public static final int navy=0x7f070092;
        public static final int not_pay=0x7f0700b6;
        public static final int oldlace=0x7f070023;
        public static final int olive=0x7f070062;
        public static final int olivedrab=0x7f07006d;
        /**  Orange 
         */
        public static final int orange=0x7f070018;
        /**  Orange red 
         */
        public static final int orangered=0x7f07001e;
        public static final int orchid=0x7f07003e;
        public static final int order_id=0x7f0700b7;
        public static final int order_time=0x7f0700b5;
        public static final int palegoldenrod=0x7f070033;
        /**  Pale green 
         */
        public static final int palegreen=0x7f070055;
        public static final int paleturquoise=0x7f07004e;
        public static final int palevioletred=0x7f07003c;
        public static final int papayawhip=0x7f07000e;
        public static final int peachpuff=0x7f070014;
        public static final int peru=0x7f070043;
        public static final int pink=0x7f070016;
        public static final int plum=0x7f070039;
        public static final int possible_result_points=0x7f0700a7;
        /**  powder blue 
         */
        public static final int powderblue=0x7f07004c;
        public static final int power_info1=0x7f0700ac;
        public static final int power_info2=0x7f0700ad;
        public static final int power_info3=0x7f0700ae;
        public static final int purple=0x7f070063;
        /**  Red 
         */
        public static final int red=0x7f070022;
        public static final int register_forget_pwd=0x7f0700a2;
        public static final int register_protocol=0x7f0700a3;
        public static final int result_view=0x7f0700a5;
        public static final int rosybrown=0x7f070048;
        public static final int royalblue=0x7f070079;
        /**  Brown 
         */
        public static final int saddlebrown=0x7f07005a;
        public static final int salmon=0x7f070027;
        public static final int sandybrown=0x7f07002d;
        /**  sea green 
         */
        public static final int seagreen=0x7f07007f;
        public static final int seashell=0x7f07000c;
        public static final int shop_name=0x7f0700b4;
        public static final int sienna=0x7f070053;
        /**  Silver 
         */
        public static final int silver=0x7f070046;
        /**  Sky blue 
         */
        public static final int skyblue=0x7f07005f;
        public static final int slateblue=0x7f07006e;
        public static final int slategray=0x7f07006b;
        public static final int slategrey=0x7f07006c;
        public static final int snow=0x7f070008;
        public static final int springgreen=0x7f070086;
        public static final int steelblue=0x7f070078;
        public static final int tan=0x7f070041;
        public static final int teal=0x7f07008c;
        public static final int thistle=0x7f07003f;
        /**  Title Bar of Green 
         */
        public static final int title_bar_green=0x7f070093;
        /**  title bar of color 
         */
        public static final int title_color=0x7f0700af;
        /**  Tomato 
         */
        public static final int tomato=0x7f07001d;
        public static final int transparent=0x7f070002;
        public static final int turquoise=0x7f07007a;
        public static final int unclick=0x7f0700a4;
        public static final int urlbgcolor=0x7f070004;
        public static final int user_id_color=0x7f0700b1;
        public static final int user_info_label_black=0x7f0700b0;
        public static final int user_info_null=0x7f0700b2;
        public static final int viewfinder_mask=0x7f0700a6;
        public static final int violet=0x7f070034;
        public static final int wheat=0x7f07002c;
        /**  bright white 
         */
        public static final int white=0x7f070003;
        public static final int whitesmoke=0x7f07002a;
        public static final int xgmm_back_normal=0x7f0700aa;
        public static final int yellow=0x7f070007;
    }
    public static final class dimen {
        /**  Forms corner 
         */
        public static final int normal_corner=0x7f080000;
        public static final int titlebat_height=0x7f080001;
        /**  dialog padding 
         */
        public static final int dialog_margin=0x7f080002;
        public static final int dialog_info_margin=0x7f080003;
        /**  General small spacing 
         */
        public static final int normal_small_margin=0x7f080004;
        /**  Generic large margin 
         */
        public static final int normal_big_margin=0x7f080005;
        /**  General small margin 
         */
        public static final int normal_min_margin=0x7f080006;
        /**  General large spacing 
         */
        public static final int biggest_margin=0x7f080007;
        /**  General smaller margin 
         */
        public static final int normal_smaller_margin=0x7f080008;
        public static final int space=0x7f080009;
        public static final int normal_small_padding=0x7f08000a;
        public static final int edit_hint_normal_textsize=0x7f08000b;
        public static final int tv_title=0x7f08000c;
        public static final int tv_title_medium=0x7f08000e;
        public static final int tv_title_smaller=0x7f08000d;
        public static final int tv_smaller=0x7f08000f;
        public static final int common_padding=0x7f080010;
        public static final int common_min_padding=0x7f080011;
        public static final int item_height=0x7f080012;
        /**  Ordinary picture size 
         */
        public static final int normal_pic_size=0x7f080013;
        public static final int normal_pic_big_size=0x7f080014;
        public static final int normal_pic_margin=0x7f080015;
        public static final int normal_pic_mediem_size=0x7f080016;
        public static final int normal_pic_smaller_size=0x7f080017;
        public static final int marquee_height=0x7f080018;
        /**  Horizontal Line 
         */
        public static final int horizontal_line=0x7f080019;
        /**  General view width 
         */
        public static final int ll_main_width=0x7f08001a;
        /**  General View height 
         */
        public static final int ll_main_height=0x7f08001b;
        public static final int ll_margin=0x7f08001c;
        public static final int shop_pic_height=0x7f08001d;
        public static final int shop_rl_height=0x7f08001e;
        public static final int shop_info_height=0x7f08001f;
        public static final int power_icon_width=0x7f080020;
        public static final int activity_horizontal_margin=0x7f080021;
    }
    public static final class drawable {
        public static final int back_check_in=0x7f020000;
        public static final int back_normal_grzx=0x7f020001;
        public static final int back_normal_more=0x7f020002;
        public static final int back_normal_wddd=0x7f020003;
        public static final int back_normal_xgmm=0x7f020004;
        public static final int back_userface=0x7f020005;
        public static final int btn_click_back=0x7f020006;
        public static final int btn_logout_back=0x7f020007;
        public static final int btn_logout_selector=0x7f020008;
        public static final int btn_pay_back=0x7f020009;
        public static final int btn_selector=0x7f02000a;
        public static final int btn_start_way=0x7f02000b;
        public static final int btn_unclick_back=0x7f02000c;
        public static final int bus=0x7f02000d;
        public static final int bus_checked=0x7f02000e;
        public static final int cash_charge=0x7f02000f;
        public static final int check_in=0x7f020010;
        public static final int checked=0x7f020011;
        public static final int clear=0x7f020012;
        public static final int comment=0x7f020013;
        public static final int commit_publish_back=0x7f020014;
        public static final int default_pic=0x7f020015;
        public static final int default_userface=0x7f020016;
        public static final int dialog_back=0x7f020017;
        public static final int dialog_btn_selector=0x7f020018;
        public static final int driver=0x7f020019;
        public static final int driver_checked=0x7f02001a;
        public static final int fade=0x7f02001b;
        public static final int finish_info=0x7f02001c;
        public static final int go_back_nomal=0x7f02001d;
        public static final int go_back_normal=0x7f02001e;
        public static final int go_back_onclick=0x7f02001f;
        public static final int grzl_wddd_selector=0x7f020020;
        public static final int grzl_xgmm_selector=0x7f020021;
        public static final int grzx=0x7f020022;
        public static final int grzx_=0x7f020023;
        public static final int grzx_wdzl_selector=0x7f020024;
        public static final int hlogo=0x7f020025;
        public static final int ic_launcher=0x7f020026;
        public static final int icon_en=0x7f020027;
        public static final int icon_location=0x7f020028;
        public static final int icon_share_moment=0x7f020029;
        public static final int icon_share_wechat=0x7f02002a;
        public static final int icon_st=0x7f02002b;
        public static final int invite_friend=0x7f02002c;
        public static final int is_pay=0x7f02002d;
        public static final int iv_back=0x7f02002e;
        public static final int iv_crcode_back=0x7f02002f;
        public static final int iv_person_back=0x7f020030;
        public static final int iv_power_back=0x7f020031;
        public static final int iv_shop_back=0x7f020032;
        public static final int light_normal=0x7f020033;
        public static final int ll_login_account_back=0x7f020034;
        public static final int ll_login_account_blue=0x7f020035;
        public static final int ll_power_selector=0x7f020036;
        public static final int llogo=0x7f020037;
        public static final int loading_bg=0x7f020038;
        public static final int location=0x7f020039;
        public static final int logo=0x7f02003a;
        public static final int mobile=0x7f02003b;
        public static final int more=0x7f02003c;
        public static final int my_cursor=0x7f02003d;
        public static final int nlzx_back=0x7f02003e;
        public static final int password=0x7f02003f;
        public static final int pay_return=0x7f020040;
        public static final int pay_success=0x7f020041;
        public static final int pop_location=0x7f020042;
        public static final int position=0x7f020043;
        public static final int power=0x7f020044;
        public static final int power_diaolog=0x7f020045;
        public static final int qq=0x7f020046;
        public static final int share_click=0x7f020047;
        public static final int share_normal=0x7f020048;
        public static final int share_selector=0x7f020049;
        public static final int shop=0x7f02004a;
        public static final int shop_default=0x7f02004b;
        public static final int shop_detail_back=0x7f02004c;
        public static final int sr_code_icon=0x7f02004d;
        public static final int start=0x7f02004e;
        public static final int temp=0x7f02004f;
        public static final int theme_activity=0x7f020050;
        public static final int toast_back=0x7f020051;
        public static final int tv_shop_info_bg=0x7f020052;
        public static final int unchecked=0x7f020053;
        public static final int unclickable=0x7f020054;
        public static final int userface=0x7f020055;
        public static final int view_pager_bar=0x7f020056;
        public static final int walk=0x7f020057;
        public static final int walk_checked=0x7f020058;
        public static final int wddd=0x7f020059;
        public static final int weibo=0x7f02005a;
        public static final int welcome=0x7f02005b;
        public static final int wheel_val=0x7f02005c;
        public static final int xlistview_arrow=0x7f02005d;
        public static final int main_color=0x7f02005e;
    }
    public static final class id {
        public static final int about_version_code=0x7f060010;
        public static final int auto_focus=0x7f060002;
        public static final int bmapView=0x7f0600af;
        public static final int btn_cancel=0x7f0600ea;
        public static final int btn_commit=0x7f0600bb;
        public static final int btn_commit_comment=0x7f06008c;
        public static final int btn_confirm=0x7f0600eb;
        public static final int btn_confirm_only=0x7f0600ec;
        public static final int btn_finish=0x7f06006e;
        public static final int btn_get_valicode=0x7f060017;
        public static final int btn_login=0x7f060022;
        public static final int btn_logout=0x7f0600e3;
        public static final int btn_make_way=0x7f0600aa;
        public static final int btn_pay=0x7f0600fd;
        public static final int btn_register=0x7f060066;
        public static final int btn_submit=0x7f06006b;
        public static final int button_back=0x7f0600b3;
        public static final int cb_account=0x7f060020;
        public static final int cb_password=0x7f060021;
        public static final int ccity=0x7f0600f1;
        public static final int city=0x7f0600f0;
        public static final int country=0x7f0600ef;
        public static final int country_name=0x7f0600f2;
        public static final int decode=0x7f060003;
        public static final int decode_failed=0x7f060004;
        public static final int decode_succeeded=0x7f060005;
        public static final int encode_failed=0x7f060006;
        public static final int encode_succeeded=0x7f060007;
        public static final int et_account=0x7f06001b;
        public static final int et_cash=0x7f06007e;
        public static final int et_money=0x7f060072;
        public static final int et_new_password=0x7f0600b9;
        public static final int et_nickname=0x7f06006d;
        public static final int et_old_password=0x7f0600b7;
        public static final int et_password=0x7f06001e;
        public static final int et_power=0x7f06007a;
        public static final int et_shop_comment=0x7f06008b;
        public static final int et_telephone=0x7f060014;
        public static final int et_userinfo=0x7f0600e5;
        public static final int et_valicode=0x7f060015;
        public static final int father_layout=0x7f0600c8;
        public static final int fill=0x7f060001;
        public static final int gridview=0x7f06000e;
        public static final int header=0x7f0600a6;
        public static final int ib_back=0x7f06002d;
        public static final int imgView=0x7f0600f5;
        public static final int index_header=0x7f060012;
        public static final int indicator=0x7f060093;
        public static final int iv_bus=0x7f0600ad;
        public static final int iv_cash_charge=0x7f06005d;
        public static final int iv_check_in=0x7f06004e;
        public static final int iv_clear=0x7f0600e4;
        public static final int iv_driver=0x7f0600ae;
        public static final int iv_finish_info=0x7f060058;
        public static final int iv_grzl_icon=0x7f0600c0;
        public static final int iv_grzx=0x7f060030;
        public static final int iv_is_pay=0x7f0600fb;
        public static final int iv_is_show=0x7f0600ba;
        public static final int iv_lighting=0x7f0600b2;
        public static final int iv_location=0x7f0600ff;
        public static final int iv_more=0x7f060099;
        public static final int iv_more1=0x7f06009d;
        public static final int iv_more_location=0x7f0600da;
        public static final int iv_more_mail=0x7f0600d7;
        public static final int iv_more_postcode=0x7f0600e1;
        public static final int iv_more_sex=0x7f0600d3;
        public static final int iv_more_street=0x7f0600dd;
        public static final int iv_more_telephone=0x7f0600d0;
        public static final int iv_near_shop=0x7f06003f;
        public static final int iv_pay_return=0x7f060053;
        public static final int iv_person_center=0x7f06003a;
        public static final int iv_power=0x7f060044;
        public static final int iv_qq=0x7f06002a;
        public static final int iv_share_pyq=0x7f060086;
        public static final int iv_share_wx=0x7f060083;
        public static final int iv_shop_location=0x7f06009b;
        public static final int iv_shop_mobile=0x7f060097;
        public static final int iv_shop_photo=0x7f0600f9;
        public static final int iv_shop_pic=0x7f0600fe;
        public static final int iv_sr_code=0x7f060035;
        public static final int iv_theme_activity=0x7f060062;
        public static final int iv_userface=0x7f0600bc;
        public static final int iv_valicode=0x7f060016;
        public static final int iv_viewpager_bar=0x7f060032;
        public static final int iv_walk=0x7f0600ac;
        public static final int iv_wddd_icon=0x7f0600c3;
        public static final int iv_weibo=0x7f060029;
        public static final int iv_welcome=0x7f0600e6;
        public static final int iv_write_comment=0x7f06008e;
        public static final int iv_xgmm_icon=0x7f0600c6;
        public static final int launch_product_query=0x7f060008;
        public static final int layout_frame=0x7f060013;
        public static final int line=0x7f060027;
        public static final int line0=0x7f060081;
        public static final int listview_footer_content=0x7f06010e;
        public static final int listview_footer_hint_textview=0x7f060110;
        public static final int listview_footer_progressbar=0x7f06010f;
        public static final int listview_header_content=0x7f060111;
        public static final int listview_header_hint_textview=0x7f060113;
        public static final int listview_header_text=0x7f060112;
        public static final int ll_account=0x7f060019;
        public static final int ll_cash=0x7f06007c;
        public static final int ll_cash_charge=0x7f06005a;
        public static final int ll_check_in=0x7f06004b;
        public static final int ll_checkbox=0x7f06001f;
        public static final int ll_choose_way=0x7f0600ab;
        public static final int ll_comments=0x7f0600a2;
        public static final int ll_error_info=0x7f060023;
        public static final int ll_finish_info=0x7f060055;
        public static final int ll_grzl=0x7f0600bf;
        public static final int ll_introduce=0x7f06009e;
        public static final int ll_money=0x7f060070;
        public static final int ll_more=0x7f060063;
        public static final int ll_near_shop=0x7f06003e;
        public static final int ll_near_shop_tvinfo=0x7f060040;
        public static final int ll_password=0x7f06001c;
        public static final int ll_pay_return=0x7f060050;
        public static final int ll_person_center=0x7f060039;
        public static final int ll_person_center_tvinfo=0x7f06003b;
        public static final int ll_power=0x7f060043;
        public static final int ll_power_tvinfo=0x7f060045;
        public static final int ll_qq_weibo_login=0x7f060026;
        public static final int ll_sr_code=0x7f060034;
        public static final int ll_sr_code_tvinfo=0x7f060036;
        public static final int ll_theme_activity=0x7f06005f;
        public static final int ll_wddd=0x7f0600c2;
        public static final int ll_xgmm=0x7f0600c5;
        public static final int lv_alert_dialog=0x7f0600e9;
        public static final int lv_my_order=0x7f060048;
        public static final int lv_nearby_shop=0x7f060049;
        public static final int lv_power_list=0x7f060065;
        public static final int lv_shop_comment=0x7f0600a5;
        public static final int main_content=0x7f060033;
        public static final int ml_shop_pics=0x7f060031;
        public static final int pop_layout=0x7f060080;
        public static final int preview_view=0x7f0600b0;
        public static final int progressBar1=0x7f06010b;
        public static final int quit=0x7f060009;
        public static final int ratingBar=0x7f060108;
        public static final int rb_shop=0x7f06008a;
        public static final int restart_preview=0x7f06000a;
        public static final int return_scan_result=0x7f06000b;
        public static final int rl_1=0x7f060091;
        public static final int rl_cash_charge=0x7f060059;
        public static final int rl_check_in=0x7f06004a;
        public static final int rl_finish_info=0x7f060054;
        public static final int rl_line_plant=0x7f0600a9;
        public static final int rl_loading=0x7f06010a;
        public static final int rl_location=0x7f06009a;
        public static final int rl_mail=0x7f0600d5;
        public static final int rl_old_pwd=0x7f0600b5;
        public static final int rl_pay_return=0x7f06004f;
        public static final int rl_postcode=0x7f0600df;
        public static final int rl_publish_commit=0x7f06008d;
        public static final int rl_return=0x7f06002c;
        public static final int rl_sex=0x7f0600d1;
        public static final int rl_share_pyq=0x7f060085;
        public static final int rl_share_wx=0x7f060082;
        public static final int rl_shop=0x7f0600a7;
        public static final int rl_shop_comment=0x7f0600a3;
        public static final int rl_shop_info=0x7f060094;
        public static final int rl_shop_intro=0x7f06009f;
        public static final int rl_street=0x7f0600db;
        public static final int rl_telephone=0x7f060096;
        public static final int rl_theme_activity=0x7f06005e;
        public static final int rl_userface=0x7f0600c9;
        public static final int rl_username=0x7f0600cc;
        public static final int search_book_contents_failed=0x7f06000c;
        public static final int search_book_contents_succeeded=0x7f06000d;
        public static final int split=0x7f060011;
        public static final int stroke=0x7f060000;
        public static final int sv=0x7f060090;
        public static final int textview_title=0x7f0600b4;
        public static final int title=0x7f060018;
        public static final int title_bar=0x7f06002b;
        public static final int toast_layout_root=0x7f0600f3;
        public static final int tvForToast=0x7f0600f4;
        public static final int tv_account=0x7f06001a;
        public static final int tv_agree_protocol=0x7f060067;
        public static final int tv_alert_info=0x7f0600e8;
        public static final int tv_alert_title=0x7f0600e7;
        public static final int tv_back=0x7f06002e;
        public static final int tv_cancel=0x7f060088;
        public static final int tv_cash=0x7f06007d;
        public static final int tv_cash_charge=0x7f06005b;
        public static final int tv_cash_charge_info=0x7f06005c;
        public static final int tv_check_in=0x7f06004c;
        public static final int tv_check_in_info=0x7f06004d;
        public static final int tv_cityName=0x7f0600ed;
        public static final int tv_comment_content=0x7f060109;
        public static final int tv_comment_time=0x7f060107;
        public static final int tv_count=0x7f060076;
        public static final int tv_detail_count=0x7f060105;
        public static final int tv_detail_desc=0x7f060103;
        public static final int tv_detail_time=0x7f060104;
        public static final int tv_discount=0x7f060100;
        public static final int tv_distance=0x7f060102;
        public static final int tv_finish=0x7f06007f;
        public static final int tv_finish_info=0x7f060056;
        public static final int tv_finish_info_info=0x7f060057;
        public static final int tv_fjsj=0x7f060041;
        public static final int tv_fjsj_info=0x7f060042;
        public static final int tv_forget_password=0x7f060025;
        public static final int tv_grzl=0x7f0600c1;
        public static final int tv_id=0x7f0600cb;
        public static final int tv_info=0x7f06010c;
        public static final int tv_is_pay=0x7f0600fc;
        public static final int tv_label_location=0x7f0600d9;
        public static final int tv_label_mail=0x7f0600d6;
        public static final int tv_label_new_password=0x7f0600b8;
        public static final int tv_label_old_password=0x7f0600b6;
        public static final int tv_label_order_id=0x7f0600f7;
        public static final int tv_label_original_price=0x7f060073;
        public static final int tv_label_postcode=0x7f0600e0;
        public static final int tv_label_power_can_use=0x7f060078;
        public static final int tv_label_sex=0x7f0600d2;
        public static final int tv_label_shop_comment=0x7f0600a4;
        public static final int tv_label_shop_info=0x7f060095;
        public static final int tv_label_shop_intro=0x7f0600a0;
        public static final int tv_label_star=0x7f060089;
        public static final int tv_label_street=0x7f0600dc;
        public static final int tv_label_telephone=0x7f0600cf;
        public static final int tv_label_username=0x7f0600cd;
        public static final int tv_location=0x7f0600a8;
        public static final int tv_mail=0x7f0600d8;
        public static final int tv_money=0x7f060071;
        public static final int tv_more=0x7f060064;
        public static final int tv_name=0x7f0600ce;
        public static final int tv_nljl=0x7f060116;
        public static final int tv_nlzx=0x7f060046;
        public static final int tv_nlzx_info=0x7f060047;
        public static final int tv_ok=0x7f0600ee;
        public static final int tv_order_id=0x7f0600f8;
        public static final int tv_order_time=0x7f0600fa;
        public static final int tv_original_price=0x7f060074;
        public static final int tv_other_way_login=0x7f060028;
        public static final int tv_password=0x7f06001d;
        public static final int tv_pay_by_cash=0x7f06007b;
        public static final int tv_pay_by_power=0x7f060077;
        public static final int tv_pay_return=0x7f060051;
        public static final int tv_pay_return_info=0x7f060052;
        public static final int tv_person_center=0x7f06003c;
        public static final int tv_person_center_info=0x7f06003d;
        public static final int tv_postcode=0x7f0600e2;
        public static final int tv_power_can_use=0x7f060079;
        public static final int tv_protocol=0x7f060068;
        public static final int tv_register=0x7f060024;
        public static final int tv_sex=0x7f0600d4;
        public static final int tv_share_pyq=0x7f060087;
        public static final int tv_share_wx=0x7f060084;
        public static final int tv_shop_desc=0x7f0600a1;
        public static final int tv_shop_info=0x7f0600f6;
        public static final int tv_shop_location=0x7f06009c;
        public static final int tv_shop_mobile=0x7f060098;
        public static final int tv_shop_name=0x7f06006f;
        public static final int tv_shopdiscount=0x7f060101;
        public static final int tv_street=0x7f0600de;
        public static final int tv_sys=0x7f060037;
        public static final int tv_sys_info=0x7f060038;
        public static final int tv_telephone=0x7f06006a;
        public static final int tv_theme_activity=0x7f060060;
        public static final int tv_theme_activity_info=0x7f060061;
        public static final int tv_time=0x7f06006c;
        public static final int tv_title=0x7f06002f;
        public static final int tv_true_price=0x7f060075;
        public static final int tv_txt=0x7f06010d;
        public static final int tv_user_id=0x7f060106;
        public static final int tv_userface=0x7f0600ca;
        public static final int tv_username=0x7f0600bd;
        public static final int tv_userpower=0x7f0600be;
        public static final int tv_wddd=0x7f0600c4;
        public static final int tv_write=0x7f06008f;
        public static final int tv_xgmm=0x7f0600c7;
        public static final int vf_shop_pics=0x7f060092;
        public static final int viewfinder_view=0x7f0600b1;
        public static final int webview=0x7f06000f;
        public static final int wv_protocol=0x7f060069;
        public static final int xlistview_header_arrow=0x7f060114;
        public static final int xlistview_header_progressbar=0x7f060115;
    }
    public static final class layout {
        public static final int activity_crop_bitmap=0x7f030000;
        public static final int activity_forget_password=0x7f030001;
        public static final int activity_login=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_my_order=0x7f030004;
        public static final int activity_nearby_shop=0x7f030005;
        public static final int activity_power=0x7f030006;
        public static final int activity_power_list=0x7f030007;
        public static final int activity_register_first=0x7f030008;
        public static final int activity_register_protocol=0x7f030009;
        public static final int activity_register_second=0x7f03000a;
        public static final int activity_register_third=0x7f03000b;
        public static final int activity_settlement_first=0x7f03000c;
        public static final int activity_settlement_second=0x7f03000d;
        public static final int activity_settlement_success=0x7f03000e;
        public static final int activity_share=0x7f03000f;
        public static final int activity_shop_comment=0x7f030010;
        public static final int activity_shop_detail=0x7f030011;
        public static final int activity_shop_location_map=0x7f030012;
        public static final int activity_srcode=0x7f030013;
        public static final int activity_title=0x7f030014;
        public static final int activity_update_password=0x7f030015;
        public static final int activity_user=0x7f030016;
        public static final int activity_user_info=0x7f030017;
        public static final int activity_userinfo_save=0x7f030018;
        public static final int activity_welcome=0x7f030019;
        public static final int alert_dialog_difinition=0x7f03001a;
        public static final int cities_layout=0x7f03001b;
        public static final int country_layout=0x7f03001c;
        public static final int custom_toast=0x7f03001d;
        public static final int image_item=0x7f03001e;
        public static final int item_my_order=0x7f03001f;
        public static final int item_nearby_shop=0x7f030020;
        public static final int item_power_detail=0x7f030021;
        public static final int item_shop_comment=0x7f030022;
        public static final int loading=0x7f030023;
        public static final int loading_style=0x7f030024;
        public static final int simple_item=0x7f030025;
        public static final int surfing_listview_footer=0x7f030026;
        public static final int surfing_listview_header=0x7f030027;
        public static final int titlebar_layout=0x7f030028;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int realm_properties=0x7f050001;
    }
    public static final class string {
        public static final int account=0x7f09000b;
        public static final int app_name=0x7f090001;
        public static final int are_you_sure_logout=0x7f090055;
        public static final int back=0x7f090000;
        /**  boy 
         */
        public static final int boy=0x7f090052;
        /**  cancel 
         */
        public static final int cancel=0x7f09001d;
        public static final int canceled=0x7f090042;
        public static final int check_in=0x7f090038;
        public static final int check_info=0x7f090039;
        public static final int checked=0x7f090043;
        /**  Comments 
         */
        public static final int comment=0x7f090061;
        public static final int confirm=0x7f09001e;
        public static final int confirm_pay=0x7f09001f;
        public static final int crashword=0x7f090064;
        /**  Error 
         */
        public static final int error=0x7f090026;
        public static final int error_password=0x7f09004f;
        public static final int error_service=0x7f09004e;
        public static final int error_valicode=0x7f090027;
        public static final int finish=0x7f090023;
        public static final int finish_personal_info=0x7f090020;
        public static final int fjsj=0x7f090006;
        public static final int fjsj_info=0x7f090007;
        public static final int forget_pwd=0x7f090011;
        public static final int free_register=0x7f090010;
        public static final int girl=0x7f090053;
        public static final int grzl=0x7f090028;
        public static final int grzx=0x7f090004;
        public static final int grzx_info=0x7f090005;
        public static final int input_cost=0x7f09003d;
        public static final int input_nickname=0x7f090021;
        public static final int input_password=0x7f09000f;
        public static final int input_password_please=0x7f090022;
        public static final int input_power_number=0x7f09005d;
        public static final int input_tel=0x7f090015;
        public static final int input_telephone=0x7f09000d;
        public static final int input_valicode=0x7f090018;
        public static final int input_valicode_please=0x7f09001a;
        public static final int introduce=0x7f090060;
        public static final int invite_friend=0x7f09003a;
        public static final int invite_friend_info=0x7f09003b;
        public static final int json_error=0x7f090047;
        public static final int listview_footer_hint_normal=0x7f090059;
        public static final int listview_footer_hint_ready=0x7f09005a;
        public static final int listview_header_hint_end=0x7f09005b;
        public static final int listview_header_hint_loading=0x7f090058;
        public static final int listview_header_hint_normal=0x7f090056;
        public static final int listview_header_hint_ready=0x7f090057;
        public static final int login=0x7f09000a;
        public static final int logined=0x7f090050;
        public static final int logout=0x7f090054;
        public static final int make_phone=0x7f090062;
        public static final int money=0x7f09003c;
        public static final int moreinfo=0x7f09002b;
        public static final int net_error=0x7f090045;
        public static final int net_error1=0x7f090046;
        public static final int nljl=0x7f090031;
        public static final int nlzx=0x7f090008;
        public static final int nlzx_info=0x7f090009;
        public static final int no_location=0x7f090065;
        public static final int no_power=0x7f09005c;
        public static final int not_pay=0x7f090040;
        public static final int other_way_login=0x7f090012;
        /**  password 
         */
        public static final int password=0x7f09000e;
        public static final int pay=0x7f090044;
        public static final int payed=0x7f090041;
        public static final int phone_exist=0x7f090048;
        public static final int phone_not_register=0x7f090049;
        public static final int power_info1=0x7f090032;
        public static final int power_info2=0x7f090033;
        public static final int power_info3=0x7f090034;
        public static final int power_info4=0x7f090035;
        public static final int power_info5=0x7f090036;
        public static final int power_info6=0x7f090037;
        public static final int protocol=0x7f090016;
        public static final int register=0x7f090014;
        public static final int register_error=0x7f09004c;
        public static final int register_protocol=0x7f090063;
        public static final int register_success=0x7f09004d;
        public static final int save=0x7f09003e;
        public static final int scan_text=0x7f090024;
        public static final int scan_title=0x7f090025;
        public static final int send_again=0x7f09001c;
        public static final int send_error=0x7f09004a;
        public static final int send_success_valicode=0x7f090019;
        public static final int server_protocol=0x7f090017;
        public static final int sex=0x7f090051;
        public static final int shop_info=0x7f09005f;
        /**  submit 
         */
        public static final int submit=0x7f09001b;
        public static final int sys=0x7f090002;
        public static final int sys_info=0x7f090003;
        public static final int telephone=0x7f09000c;
        public static final int unsigned=0x7f09003f;
        public static final int update_success=0x7f090013;
        public static final int update_userface=0x7f090030;
        public static final int useremail=0x7f09002e;
        public static final int userlocation=0x7f09002d;
        public static final int username=0x7f09002c;
        public static final int username_password_null=0x7f09004b;
        public static final int userpostcode=0x7f09002f;
        public static final int warm_money_power=0x7f09005e;
        public static final int wddd=0x7f090029;
        public static final int xgmm=0x7f09002a;
    }
    public static final class style {
        public static final int AnimBottom=0x7f0a0001;
        public static final int MyDialogStyleBottom=0x7f0a0002;
        public static final int loading_dialog=0x7f0a0000;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleFlowIndicator.
           @see #CircleFlowIndicator_activeColor
           @see #CircleFlowIndicator_activeRadius
           @see #CircleFlowIndicator_activeType
           @see #CircleFlowIndicator_centered
           @see #CircleFlowIndicator_circleSeparation
           @see #CircleFlowIndicator_fadeOut
           @see #CircleFlowIndicator_inactiveColor
           @see #CircleFlowIndicator_inactiveType
           @see #CircleFlowIndicator_radius
         */
        public static final int[] CircleFlowIndicator = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#activeColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:activeColor
        */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#activeRadius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:activeRadius
        */
        public static final int CircleFlowIndicator_activeRadius = 8;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#activeType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:activeType
        */
        public static final int CircleFlowIndicator_activeType = 6;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#centered}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:centered
        */
        public static final int CircleFlowIndicator_centered = 3;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#circleSeparation}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:circleSeparation
        */
        public static final int CircleFlowIndicator_circleSeparation = 7;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#fadeOut}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:fadeOut
        */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#inactiveColor}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:inactiveColor
        */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#inactiveType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:inactiveType
        */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#radius}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.torvelor:radius
        */
        public static final int CircleFlowIndicator_radius = 2;
        /** Attributes that can be used with a CircleImageView.
           @see #CircleImageView_border_color
           @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.torvelor:border_color
        */
        public static final int CircleImageView_border_color = 1;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.
          @attr name com.torvelor:border_width
        */
        public static final int CircleImageView_border_width = 0;
        /** Attributes that can be used with a RoundAngleImageView.
           @see #RoundAngleImageView_roundHeight
           @see #RoundAngleImageView_roundWidth
         */
        public static final int[] RoundAngleImageView = {
            0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#roundHeight}
          attribute's value can be found in the {@link #RoundAngleImageView} array.
          @attr name com.torvelor:roundHeight
        */
        public static final int RoundAngleImageView_roundHeight = 1;
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#roundWidth}
          attribute's value can be found in the {@link #RoundAngleImageView} array.
          @attr name com.torvelor:roundWidth
        */
        public static final int RoundAngleImageView_roundWidth = 0;
        /** Attributes that can be used with a ViewFlow.
           @see #ViewFlow_sidebuffer
         */
        public static final int[] ViewFlow = {
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.torvelor.R.attr#sidebuffer}
          attribute's value can be found in the {@link #ViewFlow} array.
          @attr name com.torvelor:sidebuffer
        */
        public static final int ViewFlow_sidebuffer = 0;
    }
}
