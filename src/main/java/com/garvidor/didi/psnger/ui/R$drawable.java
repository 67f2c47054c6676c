/*
 * Maps each drawable name to a packed resource id: 218 static final int constants that share
 * package byte 0x7f and type byte 0x02. The low 16 bits are the entry index, and it rises by
 * exactly one per line, from addmoneybtn at 0x0000 to transparent at 0x00d9, so file order and
 * index order agree. These are compile-time constants, which the compiler copies into every class
 * that reads them, so a changed value reaches those classes only after they are recompiled too.
 */
package com.garvidor.didi.psnger.ui;

/**
 * Names are case-sensitive and need only be unique within this class, so car here (0x7f020026) and
 * R$id.car (0x7f0b00aa) coexist, with the type byte alone telling them apart.
 */
public final class R$drawable {
                /**
                 * addmoneybtn is entry 0x0000, so its id equals the drawable type's base value
                 * 0x7f020000.
                 */
                public static final int addmoneybtn=0x7f020000;
                public static final int addpic=0x7f020001;
                public static final int adjust_bottom=0x7f020002;
                public static final int adjust_top=0x7f020003;
                /**
                 * Entries follow name order, so back_button_normal (0x04) and back_button_press
                 * (0x05) are adjacent, as are the back_more_* (0x06 to 0x08) and back_taxilist_*
                 * (0x0a to 0x0c) variants.
                 */
                public static final int back_button_normal=0x7f020004;
                public static final int back_button_press=0x7f020005;
                public static final int back_more_noraml=0x7f020006;
                public static final int back_more_press=0x7f020007;
                public static final int back_more_selector=0x7f020008;
                public static final int back_select=0x7f020009;
                public static final int back_taxilist_normal=0x7f02000a;
                public static final int back_taxilist_press=0x7f02000b;
                public static final int back_taxilist_selector=0x7f02000c;
                public static final int backg3=0x7f02000d;
                /**
                 * bg_txt_tips (0x0e) comes before bground (0x0f) because the underscore, 0x5F, is
                 * lower than the letter r, 0x72.
                 */
                public static final int bg_txt_tips=0x7f02000e;
                public static final int bground=0x7f02000f;
                public static final int bground3=0x7f020010;
                public static final int bground5=0x7f020011;
                public static final int bground6=0x7f020012;
                /**
                 * The sixteen booking_* drawables fill the run 0x13 to 0x22 with no gap: 0x22 -
                 * 0x13 + 1 = 16.
                 */
                public static final int booking_black_line=0x7f020013;
                public static final int booking_btn=0x7f020014;
                public static final int booking_btn_pressed=0x7f020015;
                public static final int booking_btn_selector=0x7f020016;
                public static final int booking_del=0x7f020017;
                public static final int booking_enter=0x7f020018;         
                public static final int booking_enter_press=0x7f020019;
                public static final int booking_enter_selector=0x7f02001a;
                public static final int booking_fill=0x7f02001b;
                public static final int booking_gray_line=0x7f02001c;
                public static final int booking_order=0x7f02001d;
                public static final int booking_price=0x7f02001e;
                public static final int booking_price_pressed=0x7f02001f;
                public static final int booking_send_selector=0x7f020020;
                public static final int booking_tip=0x7f020021;
                public static final int booking_vertical_line=0x7f020022;
                /**
                 * bottomtab (0x23), button (0x24), call (0x25) and car (0x26) carry on the same
                 * one-step sequence.
                 */
                public static final int bottomtab=0x7f020023;
                public static final int button=0x7f020024;
                public static final int call=0x7f020025;
                public static final int car=0x7f020026;
                public static final int changebtn=0x7f020027;
                public static final int check=0x7f020028;
                public static final int checknull=0x7f020029;
                /**
                 * code (0x2a) comes before code_selector (0x2b), which comes before codepress
                 * (0x2c): a name sorts before any longer name that begins with it, and the
                 * underscore sorts before lowercase letters.
                 */
                public static final int code=0x7f02002a;
                public static final int code_selector=0x7f02002b;
                public static final int codepress=0x7f02002c;
                public static final int commbad=0x7f02002d;
                public static final int comment=0x7f02002e;
                public static final int comment_driver=0x7f02002f;
                public static final int commenttitle=0x7f020030;
                /**
                 * commgood (0x31) follows commenttitle (0x30) because the fifth characters compare
                 * g after e; commit (0x32) follows because i comes after g.
                 */
                public static final int commgood=0x7f020031;
                public static final int commit=0x7f020032;
                public static final int completebtn=0x7f020033;
                public static final int confirmbtn=0x7f020034;
                public static final int curraddmoney=0x7f020035;
                public static final int curraddmoneypress=0x7f020036;
                /**
                 * current_add_money (0x37) follows curraddmoneypress (0x36) because the fifth
                 * character e comes after a.
                 */
                public static final int current_add_money=0x7f020037;
                public static final int current_time_selector=0x7f020038;
                public static final int currtime=0x7f020039;
                public static final int currtimepress=0x7f02003a;
                /**
                 * date_picker_05_btn_bg (0x3b) comes before date_picker_5_active (0x3c) because
                 * the digit 0 sorts below 5 at the first differing character.
                 */
                public static final int date_picker_05_btn_bg=0x7f02003b;
                public static final int date_picker_5_active=0x7f02003c;
                public static final int date_picker_5_normal=0x7f02003d;
                public static final int date_picker_left=0x7f02003e;
                public static final int date_picker_middle=0x7f02003f;
                public static final int date_picker_right=0x7f020040;
                public static final int date_picker_split=0x7f020041;
                public static final int default_photo=0x7f020042;
                public static final int deliver_line=0x7f020043;
                public static final int dialog_style_xml_color=0x7f020044;
                public static final int disjunctive1=0x7f020045;
                public static final int disjunctive2=0x7f020046;
                public static final int driver_info_background=0x7f020047;
                public static final int driver_info_popu=0x7f020048;
                /**
                 * driver_photo here is 0x7f020049, while R$id.driver_photo is 0x7f0b00c7; the two
                 * constants share a name but are unrelated.
                 */
                public static final int driver_photo=0x7f020049;
                public static final int editor_select=0x7f02004a;
                public static final int emulate=0x7f02004b;
                public static final int exspander_btn=0x7f02004c;
                public static final int finish=0x7f02004d;
                public static final int forgetpwdbtn=0x7f02004e;
                public static final int forgetpwdtxtbg2=0x7f02004f;
                public static final int freebackbt=0x7f020050;
                public static final int gettingon=0x7f020051;
                public static final int goodcomment=0x7f020052;
                /**
                 * The four hand_up_* entries take 0x53 to 0x56 in name order: disable, normal,
                 * press, selector.
                 */
                public static final int hand_up_disable=0x7f020053;
                public static final int hand_up_normal=0x7f020054;
                public static final int hand_up_press=0x7f020055;
                public static final int hand_up_selector=0x7f020056;
                public static final int heart=0x7f020057;
                /**
                 * ic_launcher (0x58) comes before icon (0x59) because its underscore, 0x5F, is
                 * lower than the letter o.
                 */
                public static final int ic_launcher=0x7f020058;
                public static final int icon=0x7f020059;
                public static final int info_deliver=0x7f02005a;
                public static final int info_middlebg=0x7f02005b;
                public static final int jianbian=0x7f02005c;
                public static final int list=0x7f02005d;
                public static final int listview_corner_bg=0x7f02005e;
                public static final int listview_corner_top=0x7f02005f;
                public static final int listview_divider=0x7f020060;
                public static final int listview_select=0x7f020061;
                /**
                 * logo_360 is entry 0x62, or 98 in decimal, so its full id 0x7f020062 equals
                 * 2130837504 + 98 = 2130837602.
                 */
                public static final int logo_360=0x7f020062;
                public static final int mapviewtxtbg=0x7f020063;
                public static final int money=0x7f020064;
                public static final int moneypress=0x7f020065;
                public static final int order_call=0x7f020066;
                public static final int order_coment=0x7f020067;
                /**
                 * orderstatebtn (0x68) follows order_coment (0x67) because the underscore sorts
                 * before s.
                 */
                public static final int orderstatebtn=0x7f020068;
                /**
                 * page_indicator (0x69) comes directly before page_indicator_focused (0x6a), since
                 * the shorter name is a prefix of the longer one.
                 */
                public static final int page_indicator=0x7f020069;
                public static final int page_indicator_focused=0x7f02006a;
                public static final int personphoto=0x7f02006b;
                public static final int photo_background=0x7f02006c;
                public static final int picture=0x7f02006d;
                public static final int point1=0x7f02006e;
                /**
                 * pop1 (0x6f) comes before popup_window_bg (0x70) because at the fourth character
                 * the digit 1 is lower than u.
                 */
                public static final int pop1=0x7f02006f;
                public static final int popup_window_bg=0x7f020070;
                public static final int progressbar=0x7f020071;
                public static final int qq_zone=0x7f020072;
                public static final int radiobutton=0x7f020073;
                public static final int receivetime=0x7f020074;
                public static final int remindtimepickbg=0x7f020075;
                public static final int round_background=0x7f020076;
                public static final int seekbar1=0x7f020077;
                public static final int seekbar2=0x7f020078;
                public static final int seekbar_style=0x7f020079;
                /**
                 * select_delete_normal through selector_dialog_bg fill 0x7a to 0x7d;
                 * selector_dialog_bg sorts last because o follows the underscore at the seventh
                 * character.
                 */
                public static final int select_delete_normal=0x7f02007a;
                public static final int select_editor_normal=0x7f02007b;  
                public static final int select_editor_press=0x7f02007c;
                public static final int selector_dialog_bg=0x7f02007d;
                /**
                 * send (0x7e), send_selector (0x7f) and sendpress (0x80) show the entry index
                 * moving from 0x7f to 0x80 with no effect on the type byte, since only the low 16
                 * bits change.
                 */
                public static final int send=0x7f02007e;
                public static final int send_selector=0x7f02007f;
                public static final int sendpress=0x7f020080;
                public static final int seprator=0x7f020081;
                public static final int seprator2=0x7f020082;
                public static final int share_background=0x7f020083;
                public static final int share_btn=0x7f020084;
                public static final int share_sina_weibo=0x7f020085;
                public static final int share_type_background=0x7f020086;
                public static final int share_type_background2=0x7f020087;
                public static final int share_weixin=0x7f020088;
                public static final int speakbg=0x7f020089;
                public static final int start_background=0x7f02008a;
                public static final int start_endbg=0x7f02008b;
                public static final int stepone=0x7f02008c;
                public static final int steptwo=0x7f02008d;
                public static final int strvieorder=0x7f02008e;
                public static final int submit=0x7f02008f;
                /**
                 * tab1 (0x90) and tab2 (0x91) differ only in the final digit, so their ids differ
                 * by exactly one.
                 */
                public static final int tab1=0x7f020090;
                public static final int tab2=0x7f020091;
                public static final int taxi=0x7f020092;
                /**
                 * textview, textview2, textview4 and the lettered textview* names fill 0x93 to
                 * 0x9c, ten entries, with the digit suffixes sorting before the letter suffixes.
                 */
                public static final int textview=0x7f020093;
                public static final int textview2=0x7f020094;
                public static final int textview4=0x7f020095;
                public static final int textviewadvice=0x7f020096;
                public static final int textviewchange=0x7f020097;
                public static final int textviewdriver=0x7f020098;
                public static final int textviewjt=0x7f020099;
                public static final int textviewlogin=0x7f02009a;
                public static final int textviewv=0x7f02009b;
                public static final int textviewxi=0x7f02009c;
                public static final int thumb=0x7f02009d;
                public static final int timebg3=0x7f02009e;
                /**
                 * title is 0x7f02009f here but 0x7f07000b in R$color and 0x7f0b00e4 in R$id; equal
                 * names in different tables never share a value.
                 */
                public static final int title=0x7f02009f;
                /**
                 * The 34 umeng_share_* drawables fill 0xa0 to 0xc1 without a gap (0xc1 - 0xa0 + 1
                 * = 34).
                 */
                public static final int umeng_share_bg_gridview=0x7f0200a0;
                public static final int umeng_share_bg_shareitem_nor=0x7f0200a1;
                public static final int umeng_share_bg_shareitem_sel=0x7f0200a2;
                /**
                 * The twelve umeng_share_face_NN entries run 0xa3 to 0xae, so face_NN sits at 0xa2
                 * + NN; for example, face_10 is 0xa2 + 10 = 0xac.
                 */
                public static final int umeng_share_face_01=0x7f0200a3;
                public static final int umeng_share_face_02=0x7f0200a4;
                public static final int umeng_share_face_03=0x7f0200a5;
                public static final int umeng_share_face_04=0x7f0200a6;
                public static final int umeng_share_face_05=0x7f0200a7;
                public static final int umeng_share_face_06=0x7f0200a8;
                public static final int umeng_share_face_07=0x7f0200a9;
                public static final int umeng_share_face_08=0x7f0200aa;
                public static final int umeng_share_face_09=0x7f0200ab;
                public static final int umeng_share_face_10=0x7f0200ac;
                public static final int umeng_share_face_11=0x7f0200ad;
                public static final int umeng_share_face_12=0x7f0200ae;
                public static final int umeng_share_gridview_item=0x7f0200af;
                public static final int umeng_share_gridview_item_sel=0x7f0200b0;
                public static final int umeng_share_locate=0x7f0200b1;
                public static final int umeng_share_logo_doub=0x7f0200b2;
                public static final int umeng_share_logo_renren=0x7f0200b3;
                public static final int umeng_share_logo_sina=0x7f0200b4;
                public static final int umeng_share_logo_tenc=0x7f0200b5;
                public static final int umeng_share_send=0x7f0200b6;
                public static final int umeng_share_send_button_nor=0x7f0200b7;
                public static final int umeng_share_send_button_sel=0x7f0200b8;
                public static final int umeng_share_shareitem=0x7f0200b9;
                public static final int umeng_share_shareto=0x7f0200ba;
                public static final int umeng_share_shareto_stroke=0x7f0200bb;
                public static final int umeng_share_shareto_title=0x7f0200bc;
                public static final int umeng_share_update_bottom=0x7f0200bd;
                public static final int umeng_share_update_button=0x7f0200be;
                public static final int umeng_share_update_button_nor=0x7f0200bf;
                public static final int umeng_share_update_button_sel=0x7f0200c0;
                public static final int umeng_share_update_main=0x7f0200c1;
                /**
                 * update_logo (0xc2) follows umeng_share_update_main (0xc1) because p comes after
                 * m at the second character.
                 */
                public static final int update_logo=0x7f0200c2;
                /**
                 * The voice-prefixed names, from voice (0xc3) through voicewrong (0xd0), form an
                 * unbroken run of 14 entries.
                 */
                public static final int voice=0x7f0200c3;
                public static final int voiceaddmoney=0x7f0200c4;
                public static final int voicebg=0x7f0200c5;
                public static final int voicebtn=0x7f0200c6;
                public static final int voicebtnpress=0x7f0200c7;
                public static final int voicedidi=0x7f0200c8;
                public static final int voicedidipress=0x7f0200c9;
                public static final int voicepoint=0x7f0200ca;
                public static final int voicespeak=0x7f0200cb;
                public static final int voicespeakbg=0x7f0200cc;
                public static final int voicespeakpress=0x7f0200cd;
                public static final int voicewait=0x7f0200ce;
                public static final int voicewaitpress=0x7f0200cf;
                public static final int voicewrong=0x7f0200d0;
                /**
                 * volume1 to volume3 take 0xd1 to 0xd3, so volumeN is 0xd0 + N.
                 */
                public static final int volume1=0x7f0200d1;
                public static final int volume2=0x7f0200d2;
                public static final int volume3=0x7f0200d3;
                public static final int waitpickup_bg=0x7f0200d4;
                public static final int waitpickup_bg1=0x7f0200d5;
                public static final int xian=0x7f0200d6;
                public static final int xuanxiangkuang=0x7f0200d7;
                /**
                 * yellowbtn at 0xd8 is the last name in alphabetical order.
                 */
                public static final int yellowbtn=0x7f0200d8;
                /**
                 * transparent is the one line out of name order: alphabetically it falls between
                 * title (0x9f) and umeng_share_bg_gridview (0xa0), yet it holds 0xd9, one past
                 * yellowbtn.
                 */
                public static final int transparent=0x7f0200d9;
 
        }
