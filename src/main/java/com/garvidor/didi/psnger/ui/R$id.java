/*
 * Assigns packed ids to 295 view ids. Each is a static final int with package byte 0x7f and type
 * byte 0x0b, so the constants differ only in their low 16 bits. The lowest is tvTitle at 0x0000
 * and the highest is btn_speak at 0x0126. The lines do not run in index order; for example,
 * add_cancel_btn at 0x05 is listed before layout at 0x01. Because these are compile-time constants
 * they can serve as switch case labels, and two equal values inside one switch would then fail to
 * compile.
 */
package com.garvidor.didi.psnger.ui;

/**
 * Identifiers are case-sensitive, so near-duplicates such as goodCommet (0x8e) and
 * goodCommentButton (0x47) are separate constants with unrelated values.
 */
public final class R$id {
        public static final int add_cancel_btn=0x7f0b0005;
        public static final int add_send_btn=0x7f0b0006;
        /**
         * btn_zero, btn_five, btn_ten and btn_twenty take 0x08 to 0x0b in that order, which is not
         * alphabetical order.
         */
        public static final int btn_zero=0x7f0b0008;
        public static final int btn_five=0x7f0b0009;
        public static final int btn_ten=0x7f0b000a;
        public static final int btn_twenty=0x7f0b000b;
	    /**
	     * layout (0x01) and layout2 (0x07) are separate ids; a suffix creates a new name, not a
	     * related value.
	     */
	    public static final int layout=0x7f0b0001;
        public static final int layout2=0x7f0b0007;
	
	    /**
	     * acceptorder is 0x8c, but the next line, advice, is 0x0c; values in this opening block
	     * follow no ordering, so find a constant by its name, not its position.
	     */
	    public static final int acceptorder=0x7f0b008c;
	    public static final int advice=0x7f0b000c;
	    public static final int advicesubmit=0x7f0b000d;
        public static final int back=0x7f0b001f;
        public static final int btnOK=0x7f0b0011;
        public static final int btnSend=0x7f0b003a;
        public static final int btnfinish=0x7f0b00bb;
        public static final int car=0x7f0b00aa;
        /**
         * headPicture, dname, dcompany and carId hold the consecutive entries 0x3b to 0x3e, even
         * though headPicture is listed further down.
         */
        public static final int carId=0x7f0b003e; 
	    public static final int calldriver=0x7f0b0087;
	    public static final int changemoney=0x7f0b0002;
	    public static final int changeBtn=0x7f0b0074;
	    public static final int companydriver=0x7f0b008b;
	    public static final int curraddmoney=0x7f0b005b;
	    public static final int dname=0x7f0b003c;
	    public static final int dcompany=0x7f0b003d;
        public static final int editcode=0x7f0b00b9;
        public static final int editname=0x7f0b00b3;
        public static final int editphone=0x7f0b00b7;
	    public static final int edtCommentsSuggestions=0x7f0b0069;
	    public static final int fpwd_uername=0x7f0b006a;
	    public static final int fpwd_phone=0x7f0b006b;	
	    public static final int forgetpwdback=0x7f0b00f2;
        public static final int goodCommet=0x7f0b008e;

        public static final int headPicture=0x7f0b003b;
	    /**
	     * Idcar is the only name in this first block that starts with a capital, and any reference
	     * must match that case exactly.
	     */
	    public static final int Idcar=0x7f0b008a;
	    public static final int icon=0x7f0b00bc;
    
        public static final int imgbtnList=0x7f0b00f0;
        public static final int imgbtnMap=0x7f0b00f1;
        public static final int item_list=0x7f0b00bf;	


        public static final int list=0x7f0b00f3;
        /**
         * list_date, list_hour and list_minute are view ids 0x14 to 0x16, while R$array has date,
         * hour and minute at 0x01 to 0x03; the shared words do not connect the values, because
         * each table numbers its own type.
         */
        public static final int list_date=0x7f0b0014;
        public static final int list_hour=0x7f0b0015;
        public static final int list_minute=0x7f0b0016;

        /**
         * mapview (0x1d) and passmain_mapview (0x7b) are separate view ids.
         */
        public static final int mapview=0x7f0b001d; 
	    public static final int moresettings=0x7f0b00f6;

        public static final int namedriver=0x7f0b0089;
        /**
         * oldpwd, newpwd and pwdsure are consecutive at 0x112 to 0x114, although they are listed
         * in a different order.
         */
        public static final int newpwd=0x7f0b0113;
        public static final int ordernum=0x7f0b008d;
	
        public static final int orders=0x7f0b00c9;
        public static final int orderTime=0x7f0b00d0;
	    public static final int oldpwd=0x7f0b0112;
        public static final int photodriver=0x7f0b0088;

        public static final int preparecalldriver=0x7f0b0092;
        public static final int preparephotodriver=0x7f0b0093;
        public static final int preparenamedriver=0x7f0b0094;
        public static final int prepareIdcar=0x7f0b0095;
        public static final int preparecompanydriver=0x7f0b0096;
        /**
         * preordernum (0x98) is listed before preacceptorder (0x97) despite its higher index.
         */
        public static final int preordernum=0x7f0b0098;
        public static final int preacceptorder=0x7f0b0097;  
	    public static final int prereception=0x7f0b009a;
	    public static final int pwdsure=0x7f0b0114;
        public static final int reception=0x7f0b008f;
        /**
         * registerback (0xb2) through btnfinish (0xbb) are consecutive: editname 0xb3, radioSex to
         * radioWoman 0xb4 to 0xb6, editphone 0xb7, codeLayout 0xb8, editcode 0xb9, btnSendCode
         * 0xba.
         */
        public static final int registerback=0x7f0b00b2;
	    public static final int radioSex=0x7f0b00b4;
        public static final int radioMan=0x7f0b00b5;
	    public static final int radioWoman=0x7f0b00b6;
 
        public static final int scroll_layout=0x7f0b00b0;
        public static final int sendtophone=0x7f0b006c;
        public static final int sharefriend=0x7f0b0078;
        public static final int share_btn=0x7f0b0082;
        public static final int title1=0x7f0b0057;
        public static final int title2=0x7f0b00df;
        public static final int taix_list=0x7f0b00c5;
        /**
         * tabhost (0x9e) is followed in index by btnBooking (0x9f) and btnNow (0xa0), which are
         * listed much later.
         */
        public static final int tabhost=0x7f0b009e; 
        public static final int taxiwebview=0x7f0b00d8;
	    public static final int txtGetOn=0x7f0b00e2;
	    public static final int toAddress=0x7f0b00d2;
        public static final int usehelp=0x7f0b0077;
	
	    public static final int waitDriverInfo=0x7f0b0091;
	    /**
	     * waitingResponseLayout (0x9b), waitpro (0x9c) and waitresponse_countdown (0x9d) are
	     * consecutive, although their lines are scattered.
	     */
	    public static final int waitresponse_countdown=0x7f0b009d;
	    public static final int warnmsg=0x7f0b005a;
	    public static final int waitingResponseLayout=0x7f0b009b;
	    public static final int waitingpickupLayout=0x7f0b0083;
	    public static final int waitGoodCommet=0x7f0b0099;

/**
 * plinebtn (0xec), pnavigationBack (0xeb) and pnavigationMapback (0xee) sit among the title-layout
 * ids: settingsnavigation is 0xea and passengerNavigationMapTitleLayout is 0xed.
 */
public static final int plinebtn=0x7f0b00ec;
public static final int pnavigationBack=0x7f0b00eb;
public static final int pnavigationMapback=0x7f0b00ee;

public static final int settingsnavigation=0x7f0b00ea;
/**
 * The passenger*TitleLayout ids are not consecutive: Main 0xde, GetOnCar 0xe1, WaitResponse 0xe3,
 * WaitPickup 0xe6, Navigation 0xe9 and NavigationMap 0xed, with the gaps held by ids such as
 * title2 (0xdf), passengermorebtn (0xe0) and txtGetOn (0xe2).
 */
public static final int passengerTitleGetOnCarLayout=0x7f0b00e1;
public static final int passengerWaitResponseTitleLayout=0x7f0b00e3;
public static final int passengerWaitPickupTitleLayout=0x7f0b00e6;
public static final int passengerMainTitleLayout=0x7f0b00de;
public static final int passengerNavigationTitleLayout=0x7f0b00e9;
public static final int passengerNavigationMapTitleLayout=0x7f0b00ed;
public static final int taxibackbtn=0x7f0b00d7;

/**
 * title is 0xe4 here, so R$id.title and R$drawable.title (0x7f02009f) stay distinct through both
 * the type byte and the entry.
 */
public static final int title=0x7f0b00e4;

/**
 * tv_out_taxi_time (0xd9), tv_back_taxi_time (0xda), use_order_time (0xdb), disable_order_time
 * (0xdc) and btn_complete (0xdd) run consecutively up to passengerMainTitleLayout at 0xde.
 */
public static final int tv_out_taxi_time=0x7f0b00d9;
public static final int tv_back_taxi_time=0x7f0b00da;
public static final int txtsuggest=0x7f0b0003;
public static final int use_order_time=0x7f0b00db;
public static final int voice_addmoney_lay=0x7f0b011d;
public static final int voice_center_lay=0x7f0b011b;
public static final int voice_phone_lay=0x7f0b0117;
/**
 * voice_lay (0x116) starts a run through voice_phone_lay, voiceError, speakdidbtn and the voice_*
 * buttons that ends at btn_speak, 0x126, the highest id here.
 */
public static final int voice_lay=0x7f0b0116;

    /**
     * From this line to the end of the class, fields follow ASCII name order, so every capitalised
     * name comes before every lowercase one: CommentButton and RelativeLayout_catalog precede
     * background.
     */
    public static final int CommentButton=0x7f0b0046;
    public static final int RelativeLayout_catalog=0x7f0b000e;
    /**
     * background is 0x103, so even in this alphabetical block the neighbouring values can differ
     * widely from line to line.
     */
    public static final int background=0x7f0b0103;
    public static final int badCommentButton=0x7f0b0049;
    public static final int badCommentLayout=0x7f0b004f;
    public static final int bookOrderSign=0x7f0b00ce;
    public static final int bottom=0x7f0b0108;
    public static final int btn=0x7f0b00fb;
    public static final int btnBooking=0x7f0b009f;
    public static final int btnFaces=0x7f0b010f;
    public static final int btnFrom=0x7f0b0111;
    public static final int btnLocationSwitch=0x7f0b010e;
    public static final int btnNow=0x7f0b00a0;
    public static final int btnSendCode=0x7f0b00ba;
    public static final int btnToOthers=0x7f0b0101;
    public static final int btnToRenR=0x7f0b00ff;
    public static final int btnToSina=0x7f0b00fd;
    public static final int btnToTenc=0x7f0b00fa;
    public static final int btnTopic=0x7f0b0110;
    /**
     * btnTopic precedes btn_call because T (0x54) is lower than the underscore (0x5F), which is in
     * turn lower than every lowercase letter.
     */
    public static final int btn_call=0x7f0b00d5;
    public static final int btn_comment=0x7f0b00d4;
    public static final int btn_complete=0x7f0b00dd;
    public static final int btn_speak=0x7f0b0126;
    public static final int call_driver=0x7f0b00a3;
    public static final int cancelBtn=0x7f0b00e5;
    public static final int car_arrivel=0x7f0b00e7;
    public static final int car_icon=0x7f0b0068;
    public static final int codeLayout=0x7f0b00b8;
    public static final int comment=0x7f0b00d3;
    public static final int commentbadtxt=0x7f0b0055;
    public static final int commentbtn=0x7f0b00f7;
    public static final int commentgoodtxt=0x7f0b004c;
    public static final int compButton=0x7f0b004a;
    public static final int compare_info=0x7f0b0081;
    public static final int completebtn=0x7f0b0056;
    public static final int contactUs=0x7f0b007a;
    public static final int create_numbers=0x7f0b00c2;
    public static final int currcancelbtn=0x7f0b0064;
    /**
     * currzerobtn 0x5c, currfivebtn 0x5d, currtenbtn 0x5e and currtwentybtn 0x5f form a
     * zero-five-ten-twenty run, listed here in alphabetical rather than index order.
     */
    public static final int currfivebtn=0x7f0b005d;
    public static final int currsendbtn=0x7f0b0065;
    public static final int currtenbtn=0x7f0b005e;
    /**
     * currtimetenbtn (0x62) and currtimethirdtybtn (0x63) follow currtimetxt (0x61) in index,
     * although alphabetically they come before it.
     */
    public static final int currtimetenbtn=0x7f0b0062;
    public static final int currtimethirdtybtn=0x7f0b0063;
    public static final int currtimetxt=0x7f0b0061;
    public static final int currtwentybtn=0x7f0b005f;
    public static final int currzerobtn=0x7f0b005c;
    public static final int disable_order_time=0x7f0b00dc;
    public static final int download_offline=0x7f0b0076;
    public static final int driverInfo=0x7f0b0086;
    public static final int driverLayout=0x7f0b00c6;
    public static final int driverVerifyLayout=0x7f0b00a1;
    public static final int driver_carid=0x7f0b00a8;
    public static final int driver_company=0x7f0b00a7;
    public static final int driver_confirmalert=0x7f0b00a9;
    public static final int driver_confirminfo=0x7f0b00ab;
    public static final int driver_emulate=0x7f0b00a4;
    public static final int driver_license=0x7f0b00c8;
    public static final int driver_name=0x7f0b00a6;
    public static final int driver_photo=0x7f0b00c7;
    /**
     * driver_picture (0xa2) through driver_confirminfo (0xab) form one index run, while
     * driver_photo (0xc7) and driver_license (0xc8) belong to a separate run around driverLayout
     * (0xc6).
     */
    public static final int driver_picture=0x7f0b00a2;
    public static final int edit=0x7f0b0109;
    public static final int etFrom=0x7f0b002a;
    public static final int etTime=0x7f0b0025;
    public static final int etTo=0x7f0b0030;
    public static final int etWords=0x7f0b001a;
    public static final int exampletxt=0x7f0b0125;
    public static final int failed_numbers=0x7f0b00c3;
    public static final int feedback=0x7f0b0079;
    public static final int finishbtn=0x7f0b00e8;
    public static final int footer=0x7f0b006e;
    public static final int fromAddress=0x7f0b00cd;
    public static final int gettingon=0x7f0b00ac;
    public static final int goodCommentButton=0x7f0b0047;
    public static final int goodCommentLayout=0x7f0b004b;
    /**
     * good_comment_number (0xcc) sorts after goodCommentLayout because the underscore is higher
     * than C, and before goodcommenttxt because it is lower than c.
     */
    public static final int good_comment_number=0x7f0b00cc;
    public static final int goodcommenttxt=0x7f0b0043;
    public static final int goodcompletebtn=0x7f0b004e;
    public static final int goodcount=0x7f0b0041;
    public static final int goodcounttxt=0x7f0b0044;
    public static final int gridView=0x7f0b00ad;
    public static final int handUp=0x7f0b00f5;
    public static final int honourback=0x7f0b00ae;
    public static final int honourweb=0x7f0b00af;
    public static final int image=0x7f0b010a;
    public static final int imageView1=0x7f0b006f;
    public static final int img_cut=0x7f0b0059;
    public static final int img_point=0x7f0b011a;
    public static final int imggood=0x7f0b0042;
    public static final int imgseprator=0x7f0b0045;
    public static final int ivDel=0x7f0b0019;
    public static final int ivDelFrom=0x7f0b0029;
    public static final int ivDelTo=0x7f0b002f;
    public static final int ivLine=0x7f0b0018;
    public static final int ivLineFrom=0x7f0b0028;
    public static final int ivLineTime=0x7f0b0024;
    public static final int ivLineTo=0x7f0b002e;
    public static final int lable_back=0x7f0b00c0;
    public static final int latedistance=0x7f0b0084;
    public static final int lateminute=0x7f0b0085;
    public static final int layoutBtn=0x7f0b0004;
    public static final int layoutFrom=0x7f0b0026;
    public static final int layoutListMap=0x7f0b00ef;
    public static final int layoutTime=0x7f0b0022;
    public static final int layoutTo=0x7f0b002c;
    public static final int left_pic_bg=0x7f0b0012;
    public static final int listFrom=0x7f0b002b;
    public static final int listTo=0x7f0b0031;
    public static final int ll3=0x7f0b0071;
    public static final int locating_progressbar=0x7f0b010b;
    public static final int location_addr=0x7f0b010c;
    public static final int lvHistory=0x7f0b001b;
    public static final int main=0x7f0b0107;
    public static final int mainGoodCommentCount=0x7f0b00a5;
    public static final int miss_order_tip=0x7f0b004d;
    public static final int more=0x7f0b00f4;
    public static final int myphone=0x7f0b0072;
    public static final int nickName=0x7f0b0106;
    public static final int normalCommentButton=0x7f0b0048;
    public static final int nowOrderAddress=0x7f0b00d1;
    public static final int orderDate=0x7f0b00cf;
    public static final int orderimg=0x7f0b003f;
    public static final int orders_comment=0x7f0b00cb;
    public static final int orders_number=0x7f0b00ca;
    public static final int passenger_info=0x7f0b00c1;
    public static final int passengermorebtn=0x7f0b00e0;
    public static final int passmain_mapview=0x7f0b007b;
    public static final int phoneNumber=0x7f0b0073;
    public static final int phone_title=0x7f0b00b1;
    public static final int preparewaitingpickupLayout=0x7f0b0090;
    public static final int radioGroup=0x7f0b0034;
    /**
     * radiogroup1 is 0x50 and rb1 to rb4 follow at 0x51 to 0x54, so rbN is 0x50 + N.
     */
    public static final int radiogroup1=0x7f0b0050;
    public static final int rb1=0x7f0b0051;
    public static final int rb2=0x7f0b0052;
    public static final int rb3=0x7f0b0053;
    public static final int rb4=0x7f0b0054;
    /**
     * rdoBtnZero 0x35, rdoBtnFive 0x36, rdoBtnTen 0x37 and rdoBtnTwenty 0x38 follow radioGroup
     * (0x34) in index, though alphabetically Zero is listed last.
     */
    public static final int rdoBtnFive=0x7f0b0036;
    public static final int rdoBtnTen=0x7f0b0037;
    public static final int rdoBtnTwenty=0x7f0b0038;
    public static final int rdoBtnZero=0x7f0b0035;
    public static final int relative_current=0x7f0b0058;
    public static final int relay_currtime=0x7f0b0060;
    public static final int remind_time_title=0x7f0b0010;
    public static final int retvLayout=0x7f0b0070;
    public static final int right_pic_bg=0x7f0b0013;
    public static final int rl=0x7f0b001e;
    public static final int rl2=0x7f0b0032;
    public static final int rlRoot=0x7f0b001c;
    public static final int shareType=0x7f0b00bd;
    public static final int share_qq=0x7f0b007f;
    public static final int share_title=0x7f0b00be;
    public static final int share_type_layout=0x7f0b007c;
    public static final int share_view=0x7f0b0080;
    public static final int share_weibo=0x7f0b007d;
    public static final int share_weixin=0x7f0b007e;
    public static final int shareto=0x7f0b00f8;
    public static final int shareto_top=0x7f0b00f9;
    public static final int show_punishment=0x7f0b00c4;
    public static final int speakdidbtn=0x7f0b0119;
    public static final int submit2=0x7f0b0115;
    public static final int taxi_lay=0x7f0b00d6;
    public static final int taxiorder=0x7f0b0075;
    public static final int text1=0x7f0b006d;
    public static final int textView=0x7f0b0067;
    public static final int textView1=0x7f0b0040;
    public static final int text_button=0x7f0b0066;
    public static final int title_bar=0x7f0b0104;
    public static final int title_layout=0x7f0b000f;
    public static final int title_name=0x7f0b0020;
    public static final int topic_listview=0x7f0b0105;
    public static final int tvCallTip=0x7f0b0021;
    public static final int tvMarkUp=0x7f0b0033;
    public static final int tvName=0x7f0b0017;
    public static final int tvNameFrom=0x7f0b0027;
    public static final int tvNameTime=0x7f0b0023;
    public static final int tvNameTo=0x7f0b002d;
    public static final int tvTip=0x7f0b0039;
    public static final int tvTitle=0x7f0b0000;
    public static final int tvothers=0x7f0b0102;
    public static final int tvrenr=0x7f0b0100;
    public static final int tvsina=0x7f0b00fe;
    public static final int tvtenc=0x7f0b00fc;
    public static final int voiceError=0x7f0b0118;
    /**
     * voice_zero_btn 0x11e, voice_five_btn 0x11f, voice_ten_btn 0x120 and voice_twenty_btn 0x121
     * repeat the zero-five-ten-twenty pattern, crossing from 0x11f to 0x120 without any change to
     * the type byte.
     */
    public static final int voice_five_btn=0x7f0b011f;
    public static final int voice_ten_btn=0x7f0b0120;
    public static final int voice_twenty_btn=0x7f0b0121;
    public static final int voice_txt_add=0x7f0b011c;
    public static final int voice_txt_wait=0x7f0b0122;
    public static final int voice_waitten_btn=0x7f0b0123;
    public static final int voice_waitthirty_btn=0x7f0b0124;
    public static final int voice_zero_btn=0x7f0b011e;
    public static final int waitpro=0x7f0b009c;
    /**
     * wordCount (0x10d) is the last line but not the highest value; that is btn_speak at 0x126.
     */
    public static final int wordCount=0x7f0b010d;
    }
