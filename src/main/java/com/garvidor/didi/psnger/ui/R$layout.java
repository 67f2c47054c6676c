/*
 * Ids for 44 layout resources, packed as package byte 0x7f and type byte 0x03. Each line raises
 * the entry index by one, from add_money at 0x00 to voice at 0x2b, and the names appear in
 * alphabetical order. The blank lines and uneven indentation between groups have no effect on any
 * value.
 */
package com.garvidor.didi.psnger.ui;

public final class R$layout {
            public static final int add_money=0x7f030000;
          
    public static final int advice=0x7f030001;
            public static final int booking_datepicker=0x7f030002;
          
    public static final int booking_item=0x7f030003;
            public static final int booking_taxi=0x7f030004;
   
    public static final int comment=0x7f030005;
            public static final int comment_title=0x7f030006;
            public static final int current_add=0x7f030007;
            public static final int date_scroll_item=0x7f030008;
           
    public static final int driver_info_grid_item=0x7f030009;
            public static final int feedback=0x7f03000a;
            public static final int forgetpwd=0x7f03000b;
            public static final int grid_item=0x7f03000c;

    public static final int list_item=0x7f03000d;
            public static final int listview_footer=0x7f03000e;
            public static final int main=0x7f03000f;
            public static final int more=0x7f030010;

    public static final int passenger_main=0x7f030011;
            public static final int popwindow=0x7f030012;
            public static final int progress=0x7f030013;
            public static final int punishment=0x7f030014;

    public static final int regist_login=0x7f030015;
            public static final int selector_dialog_bg=0x7f030016;
            
            public static final int share_adapter=0x7f030017;
            public static final int share_dialog=0x7f030018;



    /**
     * simple_list (0x19) comes before simple_list_item_1 (0x1a) because a name sorts before any
     * longer name that begins with it.
     */
    public static final int simple_list=0x7f030019;
            public static final int simple_list_item_1=0x7f03001a;
            public static final int taxi_list=0x7f03001b;
            public static final int taxi_list_adapter=0x7f03001c;

    public static final int taxi_tactic=0x7f03001d;

    public static final int time_setting_layout=0x7f03001e;
            /**
             * title2_layout (0x1f) comes before title_forgetpwd (0x20) because the digit 2 (0x32)
             * is lower than the underscore (0x5F).
             */
            public static final int title2_layout=0x7f03001f;

    public static final int title_forgetpwd=0x7f030020;
            public static final int title_list=0x7f030021;

    public static final int title_moreabout=0x7f030022;
            public static final int title_moresettings=0x7f030023;
            public static final int title_ordertime=0x7f030024;
            public static final int title_voice=0x7f030025;
            public static final int title_voiceplay=0x7f030026;
            
    /**
     * The three umeng_share_* layouts take 0x27 to 0x29 in name order: shareto, topics, update.
     */
    public static final int umeng_share_shareto=0x7f030027;
    public static final int umeng_share_topics=0x7f030028;
    public static final int umeng_share_update=0x7f030029;
        
         
    public static final int updatepwd=0x7f03002a;
    /**
     * voice is 0x2b, which is 43 in decimal and the highest layout index; R$raw.voice (0x7f050004)
     * and R$drawable.voice (0x7f0200c3) share its name but not its type byte.
     */
    public static final int voice=0x7f03002b;
        }
