/*
 * Ids for 147 string resources, each packed as package byte 0x7f, type byte 0x09 and a 16-bit
 * entry index running from 0x00 (app_name) to 0x92 (umeng_share_others). The first twenty lines
 * follow no order. From about_didi onward the lines are alphabetical by name, but the indices are
 * not, so neighbouring lines can be far apart in value.
 */
package com.garvidor.didi.psnger.ui;

public final class R$string {
        /**
         * ten (0x4f) and five (0x4e) are listed in reverse index order; with zero (0x4d) and
         * twenty (0x50), which appear much further down, they make one consecutive run.
         */
        public static final int ten=0x7f09004f;
        public static final int five=0x7f09004e;
        public static final int goTime=0x7f090047;
        /**
         * app_name is entry 0x00, so its id equals the string type's base value 0x7f090000.
         */
        public static final int app_name=0x7f090000;
        public static final int didicalling=0x7f090002;
        public static final int menu=0x7f09000a;
        public static final int search_scope=0x7f090010;
        public static final int help=0x7f09000b;
        public static final int systemsettings=0x7f09000f;
        public static final int loginsettings=0x7f090012;
        public static final int dian=0x7f090045;
        public static final int not_update=0x7f09002f;
        public static final int passenger=0x7f090005;
        public static final int about=0x7f090013;
        /**
         * changemoney is 0x7f09005d here and 0x7f0b0002 in R$id; the shared name does not link the
         * two values.
         */
        public static final int changemoney=0x7f09005d;
    public static final int contact_us=0x7f090030;
    public static final int tencent_weixin_share=0x7f09003f;
    public static final int share=0x7f090041;
    public static final int check=0x7f090008;
    public static final int feedback=0x7f090031;
    /**
     * From here to the end of the class, fields are in ASCII name order, which is why
     * confirm_verify (0x19) precedes confirminfo (0x25): the underscore sorts before i.
     */
    public static final int about_didi=0x7f090016;
    public static final int advice_feedback=0x7f090015;
    public static final int afford_service_money=0x7f09006e;
    public static final int alertinfo=0x7f09001a;
    public static final int appraises=0x7f090014;
    public static final int arrive=0x7f09001c;
    public static final int at=0x7f090086;
    public static final int book_notice_tips=0x7f09006d;
    public static final int callcarlist=0x7f09001b;
    public static final int calling_car=0x7f090009;
    public static final int callphone=0x7f09001d;
    public static final int cancel=0x7f090044;
    public static final int confirm=0x7f090037;
    public static final int confirm_verify=0x7f090019;
    public static final int confirminfo=0x7f090025;
    public static final int conneting=0x7f090027;
    public static final int curraddmoney=0x7f090060;
    public static final int currentwaitten=0x7f090062;
    public static final int currentwaitthirdty=0x7f090063;
    public static final int currwaittime=0x7f090061;
    public static final int didi=0x7f090001;
    public static final int download_failed=0x7f09002c;
    public static final int download_time=0x7f09002b;
    public static final int downloading=0x7f09002a;
    public static final int dr_pa_info=0x7f090024;
    public static final int driver=0x7f090003;
    public static final int edittel=0x7f090018;
    public static final int emoticon=0x7f090088;
    /**
     * The errcode_* strings take success 0x59, cancel 0x5a, deny 0x5b and unknown 0x5c;
     * alphabetical listing puts cancel first, so file order does not show index order.
     */
    public static final int errcode_cancel=0x7f09005a;
    public static final int errcode_deny=0x7f09005b;
    public static final int errcode_success=0x7f090059;
    public static final int errcode_unknown=0x7f09005c;
    public static final int feedback_failed=0x7f090036;
    public static final int feedback_successed=0x7f090035;
    public static final int fill_order=0x7f09004b;
    public static final int from=0x7f090048;
    public static final int get_address_failed=0x7f090057;
    public static final int getting_my_address=0x7f090058;
    public static final int input_feedback=0x7f090032;
    public static final int input_suggestions=0x7f090020;
    public static final int loc_failed=0x7f090029;
    /**
     * locating (0x8a) follows loc_failed (0x29) alphabetically because the underscore (0x5F) is
     * lower than a (0x61).
     */
    public static final int locating=0x7f09008a;
    public static final int location_service=0x7f090011;
    public static final int mark_up=0x7f09004c;
    /**
     * minute is 0x7f090046 here but 0x7f060003 in R$array, so using the wrong class gives a value
     * of another type.
     */
    public static final int minute=0x7f090046;
    public static final int more=0x7f09000e;
    public static final int net_failed=0x7f090028;
    public static final int newpwd=0x7f090022;
    public static final int oldpwd=0x7f090021;
    public static final int open_gps=0x7f090056;
    public static final int open_net_tips=0x7f090039;
    public static final int outlinemap=0x7f090017;
    public static final int parse_failed=0x7f09002d;
    public static final int pwdsure=0x7f090023;
    public static final int qq_space_share=0x7f090040;
    public static final int reason3=0x7f09001e;
    public static final int reconnect=0x7f09002e;
    public static final int register=0x7f090004;
    public static final int register_content=0x7f09003b;
    public static final int repeat_send_tip=0x7f09003d;
    public static final int reselect=0x7f090038;
    public static final int resendmsg=0x7f090064;
    public static final int resendwarn=0x7f09005f;
    public static final int roadline=0x7f090053;
    public static final int send=0x7f09004a;
    public static final int sendSuccess=0x7f09003c;
    public static final int set_booking_time=0x7f090051;
    public static final int share_sina_content=0x7f090066;
    public static final int share_sina_more=0x7f09006a;
    public static final int share_sms_content=0x7f090068;
    public static final int share_sms_more=0x7f090069;
    /**
     * share_tip (0x42) and share_tip_content (0x43) are adjacent in both name and index, whereas
     * share_to (0x89) lies far from them.
     */
    public static final int share_tip=0x7f090042;
    public static final int share_tip_content=0x7f090043;
    public static final int share_to=0x7f090089;
    public static final int share_weixin_content=0x7f090067;
    public static final int share_weixin_more=0x7f09006b;
    public static final int sharefriend=0x7f090054;
    public static final int sina_weibo_share=0x7f09003e;
    public static final int submit=0x7f090033;
    public static final int suggestions_tip=0x7f09001f;
    public static final int taxi_order=0x7f090052;
    public static final int tel=0x7f090006;
    public static final int tip=0x7f090034;
    public static final int tip2=0x7f09000d;
    public static final int tip_top=0x7f09000c;
    public static final int title_activity_auth=0x7f09006c;
    public static final int to=0x7f090049;
    public static final int topic=0x7f090087;
    public static final int twenty=0x7f090050;
    public static final int txtsuggest=0x7f09005e;
    /**
     * The 31 umeng_share_* strings span 0x6f to 0x92; the five indices in that span they do not
     * use belong to at (0x86), topic (0x87), emoticon (0x88), share_to (0x89) and locating (0x8a).
     */
    public static final int umeng_share_locating_error=0x7f09008c;
    public static final int umeng_share_nickname_uninit=0x7f09008b;
    public static final int umeng_share_oauth_linkserver=0x7f090081;
    public static final int umeng_share_others=0x7f090092;
    public static final int umeng_share_renr=0x7f09008f;
    public static final int umeng_share_send_failure_alert=0x7f09008d;
    public static final int umeng_share_shareto_others=0x7f09008e;
    public static final int umeng_share_shareto_renr=0x7f090070;
    public static final int umeng_share_shareto_sina=0x7f090071;
    public static final int umeng_share_shareto_tenc=0x7f090072;
    /**
     * umeng_share_shareto_top is 0x6f, the lowest value of its prefix group, even though it is
     * listed near the group's middle.
     */
    public static final int umeng_share_shareto_top=0x7f09006f;
    public static final int umeng_share_sina=0x7f090090;
    public static final int umeng_share_snsservice_linkServer=0x7f090082;
    public static final int umeng_share_snsservice_noNetwork=0x7f090085;
    public static final int umeng_share_snsservice_oauthFailed=0x7f090084;
    public static final int umeng_share_snsservice_oauthSuccessed=0x7f090083;
    public static final int umeng_share_tenc=0x7f090091;
    /**
     * The fourteen umeng_share_update_* strings fill 0x73 to 0x80 exactly, in an order unrelated
     * to their names: edittext_hint 0x73, send 0x74, appBlocked 0x80.
     */
    public static final int umeng_share_update_appBlocked=0x7f090080;
    public static final int umeng_share_update_contentEmpty=0x7f090076;
    public static final int umeng_share_update_edittext_hint=0x7f090073;
    public static final int umeng_share_update_extendsSendLimit=0x7f09007e;
    public static final int umeng_share_update_fileNotExist=0x7f09007b;
    public static final int umeng_share_update_fileToLarge=0x7f09007a;
    public static final int umeng_share_update_imgLoadFailed=0x7f090075;
    public static final int umeng_share_update_msgLengthExtendsLimit=0x7f09007c;
    public static final int umeng_share_update_networkUnavailable=0x7f09007d;
    public static final int umeng_share_update_repeated=0x7f090079;
    public static final int umeng_share_update_send=0x7f090074;
    public static final int umeng_share_update_uidNotExist=0x7f09007f;
    public static final int umeng_share_update_uneditTopic=0x7f090077;
    public static final int umeng_share_update_updated=0x7f090078;
    public static final int update=0x7f090026;
    public static final int use_help=0x7f090055;
    public static final int verification=0x7f090007;
    public static final int version=0x7f09003a;
    public static final int voicetxtmsg=0x7f090065;
    /**
     * zero is 0x4d, the first of the zero/five/ten/twenty run that ends at twenty, 0x50.
     */
    public static final int zero=0x7f09004d;
}
