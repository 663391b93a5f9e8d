/*
 * Maps 586 Java names to int view ids, so code can look up or compare a widget by a readable
 * constant instead of a raw number. Every value has the same upper half, 0x7f0b, and differs only
 * in its low 16 bits, which run from 0x0000 (img_logo) to 0x0249 (menu_settings). There are no
 * methods and no mutable state. All fields are public static final and set from literals, so they
 * are compile-time constants that other classes take in as plain numbers when they are compiled.
 * Names are listed in character-code order, so a field's place in the list tells nothing about its
 * value.
 */
package com.velrevex;

/**
 * Final, with only static members, so it is never instantiated or extended and callers read fields
 * through the class name. Because every field is a constant expression, any of them can serve as a
 * case label in a switch over a view's id, such as case btnOk; a non-final field could not. A
 * changed value here does not reach classes already compiled against the old number until they are
 * compiled again.
 */
public final class R$id {
	/**
	 * Capitalised names come first because sorting is by character code: 'C' is 67 and 'a' is 97,
	 * so CardIdEditText precedes aazz. The values 0x011d to 0x0122 interleave names listed far
	 * apart: tvcardidgs, tvcardidgss, CardIdEditText, tvpwdgs, tvpwdgss, CardPwdEditText, in that
	 * order. So the two card fields are three apart, not adjacent.
	 */
	public static final int CardIdEditText=0x7f0b011f;
	public static final int CardPwdEditText=0x7f0b0122;
	public static final int DeleteCharacterButton=0x7f0b001a;
	/**
	 * Twelve consecutive values. DigitButton01 is 0x7f0b0158, and each following number adds one,
	 * ending at DigitButton12 = 0x7f0b0163 (0x158 + 11). Subtracting DigitButton01 from any of
	 * them gives 0 through 11, but only while the run stays unbroken. Naming each constant
	 * directly does not depend on that.
	 */
	public static final int DigitButton01=0x7f0b0158;
	public static final int DigitButton02=0x7f0b0159;
	public static final int DigitButton03=0x7f0b015a;
	public static final int DigitButton04=0x7f0b015b;
	public static final int DigitButton05=0x7f0b015c;
	public static final int DigitButton06=0x7f0b015d;
	public static final int DigitButton07=0x7f0b015e;
	public static final int DigitButton08=0x7f0b015f;
	public static final int DigitButton09=0x7f0b0160;
	public static final int DigitButton10=0x7f0b0161;
	public static final int DigitButton11=0x7f0b0162;
	public static final int DigitButton12=0x7f0b0163;
	/**
	 * Listing order and value order disagree here. LicenceView is 0x000f, the lowest of the three,
	 * yet it is listed last, while LicenceTempView (0x0010) and LicenceTextView (0x0011) follow it
	 * numerically. aazz, listed next, is 0x0016.
	 */
	public static final int LicenceTempView=0x7f0b0010;
	public static final int LicenceTextView=0x7f0b0011;
	public static final int LicenceView=0x7f0b000f;
	public static final int aazz=0x7f0b0016;
	public static final int access_token_tv=0x7f0b006c;
	/**
	 * All values stay below 0x80000000 because the top byte is 0x7f, so every id is a positive int
	 * and no sign handling is needed. Logs and debuggers often show them in decimal. For example,
	 * actionbar1 = 0x7f0b004a = 2131427328 + 74 = 2131427402.
	 */
	public static final int actionbar1=0x7f0b004a;
	/**
	 * The ten actionbar_ names below form one unbroken run, 0x0027 to 0x0030. In value order they
	 * are home, home_logo, home_bg, home_btn, home_is_back, actions, personal_button, progress,
	 * title and item. actionbar1 stands apart at 0x004a, so a shared prefix does not guarantee
	 * membership in the run.
	 */
	public static final int actionbar_actions=0x7f0b002c;
	public static final int actionbar_home=0x7f0b0027;
	public static final int actionbar_home_bg=0x7f0b0029;
	public static final int actionbar_home_btn=0x7f0b002a;
	public static final int actionbar_home_is_back=0x7f0b002b;
	public static final int actionbar_home_logo=0x7f0b0028;
	public static final int actionbar_item=0x7f0b0030;
	public static final int actionbar_personal_button=0x7f0b002d;
	public static final int actionbar_progress=0x7f0b002e;
	public static final int actionbar_title=0x7f0b002f;
	public static final int addrecomall=0x7f0b0150;
	public static final int addrecomdone=0x7f0b0151;
	public static final int adsView=0x7f0b0070;
	public static final int all_contact_list=0x7f0b0013;
	public static final int animation_layout_content=0x7f0b004b;
	public static final int balance=0x7f0b017d;
	public static final int bt_action=0x7f0b00cb;
	public static final int bt_addexists=0x7f0b0154;
	public static final int bt_addnew=0x7f0b0153;
	public static final int bt_charge=0x7f0b00c9;
	public static final int bt_retry=0x7f0b0045;
	public static final int bt_update=0x7f0b018e;
	public static final int btnAddReocm=0x7f0b0133;
	public static final int btnAddexists=0x7f0b023a;
	public static final int btnAddnew=0x7f0b0239;
	public static final int btnCallCharts=0x7f0b0095;
	public static final int btnCallNum=0x7f0b0166;
	public static final int btnCancel=0x7f0b00b6;
	public static final int btnDelOne=0x7f0b023b;
	public static final int btnFeedback=0x7f0b00c2;
	public static final int btnOk=0x7f0b00b5;
	public static final int btnRech=0x7f0b0091;
	public static final int btnRecommend=0x7f0b0136;
	public static final int btn_addcontact=0x7f0b014c;
	public static final int btn_blance=0x7f0b0064;
	public static final int btn_buy=0x7f0b00b8;
	/**
	 * btn_cancel (0x005f) and btnCancel (0x00b6) are different constants, as are btn_ok (0x0060)
	 * and btnOk (0x00b5). Choosing the wrong spelling still compiles but refers to another id, so
	 * a lookup can find a different widget or none.
	 */
	public static final int btn_cancel=0x7f0b005f;
	public static final int btn_checkin=0x7f0b00a7;
	public static final int btn_duihuan=0x7f0b0105;
	public static final int btn_getpasscode=0x7f0b0051;
	public static final int btn_lotteryNum=0x7f0b00f9;
	public static final int btn_lotteryrecord=0x7f0b00fb;
	public static final int btn_lotteryruei=0x7f0b00fc;
	public static final int btn_more=0x7f0b010e;
	public static final int btn_multi_share=0x7f0b007c;
	public static final int btn_ok=0x7f0b0060;
	public static final int btn_other=0x7f0b0061;
	public static final int btn_passwordset=0x7f0b0055;
	public static final int btn_recharge=0x7f0b00c4;
	public static final int btn_selected=0x7f0b0241;
	public static final int btn_share=0x7f0b00fa;
	public static final int btn_startlottery=0x7f0b00fd;
	public static final int btn_user_guides_end=0x7f0b00cf;
	public static final int btn_vip=0x7f0b0098;
	/**
	 * The button names are not one run. button1 is 0x0048, while button2 is 0x016b, button3
	 * 0x016d, button4 0x016e and button5 0x0171, with tab ids between them. Deriving buttonN from
	 * button1 by adding an offset would give wrong numbers.
	 */
	public static final int button1=0x7f0b0048;
	public static final int button2=0x7f0b016b;
	public static final int button3=0x7f0b016d;
	public static final int button4=0x7f0b016e;
	public static final int button5=0x7f0b0171;
	public static final int callItem=0x7f0b005a;
	public static final int callItemlin=0x7f0b019a;
	public static final int call_display=0x7f0b0165;
	public static final int call_list=0x7f0b0019;
	public static final int call_log_area=0x7f0b0192;
	/**
	 * Values 0x018f to 0x0196 belong, in numeric order, to call_log_name, call_log_type,
	 * call_log_phone, call_log_area, call_log_time, lincallogitem, tvCallogDetailtype and
	 * call_log_time2. Names that share a prefix need not have adjacent values, and adjacent values
	 * need not share a prefix.
	 */
	public static final int call_log_name=0x7f0b018f;
	public static final int call_log_phone=0x7f0b0191;
	public static final int call_log_time=0x7f0b0193;
	public static final int call_log_time2=0x7f0b0196;
	public static final int call_log_type=0x7f0b0190;
	public static final int calldisplay=0x7f0b0176;
	public static final int cbCheckin=0x7f0b00ad;
	public static final int cbEnshrine=0x7f0b00b2;
	public static final int cbRecommend=0x7f0b019b;
	public static final int cb_agree=0x7f0b013b;
	public static final int cb_autopay=0x7f0b00ba;
	public static final int cb_open=0x7f0b00bb;
	public static final int cb_showpwd=0x7f0b00de;
	public static final int check4=0x7f0b00ae;
	public static final int checkin=0x7f0b0173;
	public static final int com_facebook_login_activity_progress_bar=0x7f0b01f8;
	public static final int contact_area=0x7f0b0199;
	public static final int contact_name=0x7f0b0022;
	public static final int contact_pinyin=0x7f0b0197;
	public static final int contact_search_bar=0x7f0b023c;
	public static final int contact_sign=0x7f0b0023;
	public static final int contact_signkefu=0x7f0b0198;
	public static final int contactsLayout=0x7f0b0018;
	public static final int cotnact_list=0x7f0b0156;
	public static final int delete_input_activity=0x7f0b0015;
	public static final int dial_cover_layout=0x7f0b0004;
	public static final int dialog=0x7f0b00b3;
	/**
	 * dialog_icon 0x005b, dialog_title 0x005c, dialog_content 0x005d and dialog_bottom 0x005e run
	 * straight on into btn_cancel 0x005f, btn_ok 0x0060 and btn_other 0x0061. dialog_msg sits
	 * apart at 0x0065.
	 */
	public static final int dialog_bottom=0x7f0b005e;
	public static final int dialog_content=0x7f0b005d;
	public static final int dialog_icon=0x7f0b005b;
	public static final int dialog_msg=0x7f0b0065;
	public static final int dialog_title=0x7f0b005c;
	public static final int dialpad=0x7f0b001b;
	public static final int dotView=0x7f0b0073;
	/**
	 * earn1 to earn4 are consecutive, 0x00bd to 0x00c0. The next two values belong to etFeedback
	 * (0x00c1) and btnFeedback (0x00c2), names that sit in other parts of the list.
	 */
	public static final int earn1=0x7f0b00bd;
	public static final int earn2=0x7f0b00be;
	public static final int earn3=0x7f0b00bf;
	public static final int earn4=0x7f0b00c0;
	public static final int earn_more=0x7f0b00a8;
	public static final int empty=0x7f0b014d;
	public static final int etFeedback=0x7f0b00c1;
	public static final int et_call_number=0x7f0b0157;
	public static final int et_inputnum=0x7f0b0104;
	public static final int et_message=0x7f0b0079;
	public static final int et_newbindphone=0x7f0b0050;
	public static final int et_passcode=0x7f0b0052;
	public static final int et_password=0x7f0b0054;
	public static final int et_passwordnew=0x7f0b0118;
	public static final int et_passwordsure=0x7f0b0119;
	public static final int facebook_login_btn=0x7f0b006a;
	public static final int facebook_share_btn=0x7f0b006b;
	public static final int fankui=0x7f0b00ac;
	public static final int feedback=0x7f0b017f;
	public static final int findbackpwd=0x7f0b0184;
	public static final int firstname_tv=0x7f0b006e;
	public static final int guides_end=0x7f0b00cd;
	public static final int head_image=0x7f0b0021;
	public static final int head_lauout=0x7f0b001e;
	public static final int head_text=0x7f0b001f;
	public static final int header=0x7f0b01f7;
	public static final int helpinfo=0x7f0b00d3;
	public static final int id_tv=0x7f0b006d;
	public static final int image=0x7f0b0085;
	public static final int img_logo=0x7f0b0000;
	public static final int img_person=0x7f0b0005;
	public static final int input_search_edittext_activity=0x7f0b0014;
	public static final int item=0x7f0b0081;
	public static final int item_msg=0x7f0b00dc;
	public static final int ivGuide=0x7f0b0063;
	public static final int ivHead=0x7f0b0109;
	public static final int ivItem=0x7f0b00d7;
	public static final int ivState=0x7f0b019f;
	public static final int iv_ads_default=0x7f0b008c;
	public static final int iv_ads_text_default=0x7f0b012c;
	public static final int iv_appicon=0x7f0b0033;
	public static final int iv_choujianggongge=0x7f0b00e3;
	public static final int iv_del_ad=0x7f0b003e;
	public static final int iv_line=0x7f0b0078;
	/**
	 * The nine iv_lottery and nine tv_lottery ids interleave in pairs, each tv_lottery value one
	 * above its iv_lottery partner. For example, iv_lottery1 is 0x00e5 and tv_lottery1 is 0x00e6,
	 * and iv_lottery9 is 0x00f7 and tv_lottery9 is 0x00f8. The step between successive iv_lottery
	 * values is two, except where a llyt_row id falls between them: 0x00e9 to 0x00ec and 0x00f0 to
	 * 0x00f3 step by three.
	 */
	public static final int iv_lottery1=0x7f0b00e5;
	public static final int iv_lottery2=0x7f0b00e7;
	public static final int iv_lottery3=0x7f0b00e9;
	public static final int iv_lottery4=0x7f0b00ec;
	public static final int iv_lottery5=0x7f0b00ee;
	public static final int iv_lottery6=0x7f0b00f0;
	public static final int iv_lottery7=0x7f0b00f3;
	public static final int iv_lottery8=0x7f0b00f5;
	public static final int iv_lottery9=0x7f0b00f7;
	public static final int iv_msg=0x7f0b00ca;
	public static final int iv_noapp_ad=0x7f0b0041;
	public static final int iv_qq=0x7f0b0142;
	public static final int iv_qzone=0x7f0b0143;
	public static final int iv_sc=0x7f0b014a;
	public static final int iv_sina=0x7f0b0144;
	public static final int iv_state=0x7f0b01a2;
	public static final int iv_tencent=0x7f0b0145;
	public static final int iv_title_back=0x7f0b0032;
	public static final int iv_type=0x7f0b0077;
	public static final int iv_weixin=0x7f0b0141;
	public static final int ivhaoping=0x7f0b017c;
	public static final int ivhead=0x7f0b008d;
	public static final int ivheadVip=0x7f0b008e;
	public static final int ivrecom=0x7f0b0175;
	public static final int ivshare=0x7f0b0174;
	public static final int layPoint=0x7f0b00d0;
	public static final int layout_enter=0x7f0b0020;
	public static final int left_line=0x7f0b003c;
	public static final int linCallogDetail=0x7f0b009f;
	public static final int linCon=0x7f0b0131;
	public static final int linContactDetail=0x7f0b00b0;
	public static final int linContent=0x7f0b00da;
	public static final int linDown=0x7f0b019c;
	public static final int linState=0x7f0b009b;
	public static final int lin_cb_agree=0x7f0b013a;
	public static final int lin_contact_total=0x7f0b023e;
	public static final int lin_showpwd=0x7f0b00dd;
	public static final int lin_title=0x7f0b0152;
	public static final int lincallogitem=0x7f0b0194;
	public static final int lincharts=0x7f0b00a4;
	public static final int lincontactitem=0x7f0b0056;
	public static final int linfliper=0x7f0b0071;
	public static final int lininput_search=0x7f0b023d;
	public static final int linopen=0x7f0b00b9;
	public static final int linpro1=0x7f0b012d;
	public static final int linpro2=0x7f0b012f;
	public static final int linpro3=0x7f0b0130;
	public static final int linrecharge_et=0x7f0b011c;
	public static final int linshowmore=0x7f0b0148;
	public static final int linshowmoreprog=0x7f0b0147;
	/**
	 * listView (0x01d7), list_item_filter (0x019e) and listview (0x003a) sit together only because
	 * '_' (95) falls between 'V' (86) and 'v' (118). listView and listview differ only in letter
	 * case and are distinct ids.
	 */
	public static final int listView=0x7f0b01d7;
	public static final int list_item_filter=0x7f0b019e;
	public static final int listview=0x7f0b003a;
	public static final int ll_charge_list=0x7f0b0182;
	public static final int ll_news_content=0x7f0b0116;
	public static final int ll_sns=0x7f0b007b;
	public static final int ll_wheel=0x7f0b00e2;
	public static final int llyt_ad=0x7f0b0180;
	public static final int llyt_ads_text_view=0x7f0b006f;
	public static final int llyt_des=0x7f0b0082;
	public static final int llyt_hitList=0x7f0b00ff;
	public static final int llyt_huodongTime=0x7f0b00df;
	public static final int llyt_lianxi_ad=0x7f0b0046;
	public static final int llyt_recom=0x7f0b014f;
	public static final int llyt_retry=0x7f0b0043;
	/**
	 * Each llyt_row value is one below the first iv_lottery of its group. llyt_row1 is 0x00e4
	 * before iv_lottery1 0x00e5, llyt_row2 is 0x00eb before iv_lottery4 0x00ec, and llyt_row3 is
	 * 0x00f2 before iv_lottery7 0x00f3. Each group spans seven values: 0x00e4 to 0x00ea, 0x00eb to
	 * 0x00f1, and 0x00f2 to 0x00f8.
	 */
	public static final int llyt_row1=0x7f0b00e4;
	public static final int llyt_row2=0x7f0b00eb;
	public static final int llyt_row3=0x7f0b00f2;
	public static final int loading=0x7f0b0086;
	public static final int lottery=0x7f0b0179;
	public static final int lvContent=0x7f0b0062;
	public static final int lv_ads=0x7f0b0040;
	public static final int lv_list=0x7f0b010b;
	public static final int lvcharts=0x7f0b00a5;
	public static final int lvdownload=0x7f0b00bc;
	public static final int mealpro=0x7f0b00d1;
	public static final int member=0x7f0b0178;
	public static final int menu_content=0x7f0b01a6;
	public static final int menu_exit=0x7f0b0248;
	public static final int menu_free=0x7f0b0246;
	public static final int menu_more=0x7f0b0247;
	public static final int menu_parent=0x7f0b01a5;
	public static final int menu_settings=0x7f0b0249;
	public static final int more_content=0x7f0b0172;
	public static final int msg=0x7f0b0177;
	/**
	 * The run 0x01a5 to 0x01ab mixes prefixes: menu_parent, menu_content, overlay,
	 * msg_user_parent, msg_icon, msg_name, msg_gender. The other menu_ names (free, more, exit,
	 * settings) are far away at 0x0246 to 0x0249.
	 */
	public static final int msg_gender=0x7f0b01ab;
	public static final int msg_icon=0x7f0b01a9;
	public static final int msg_name=0x7f0b01aa;
	public static final int msg_user_parent=0x7f0b01a8;
	public static final int none_tips=0x7f0b010c;
	public static final int oldbindphone=0x7f0b004f;
	public static final int overlay=0x7f0b01a7;
	public static final int pager=0x7f0b0039;
	public static final int parent=0x7f0b0025;
	public static final int pbDownload=0x7f0b019d;
	public static final int pbNotifi=0x7f0b0068;
	public static final int popw=0x7f0b0164;
	public static final int problemsnotice=0x7f0b0115;
	public static final int progressBar1=0x7f0b0042;
	public static final int progress_bar_parent=0x7f0b0202;
	/**
	 * Listed order and value order differ here. In numeric order the four pull_to_refresh ids are
	 * progress 0x021a, image 0x021b, text 0x021c and updated_at 0x021d.
	 */
	public static final int pull_to_refresh_image=0x7f0b021b;
	public static final int pull_to_refresh_progress=0x7f0b021a;
	public static final int pull_to_refresh_text=0x7f0b021c;
	public static final int pull_to_refresh_updated_at=0x7f0b021d;
	public static final int pullrefreshView_sv=0x7f0b010f;
	public static final int qqtv=0x7f0b008b;
	public static final int rebindphone=0x7f0b0053;
	public static final int recharge_lt=0x7f0b012b;
	public static final int recharge_newnotice=0x7f0b012e;
	public static final int recharge_unpay=0x7f0b0128;
	public static final int recharge_yd=0x7f0b012a;
	public static final int recharge_zfb=0x7f0b0129;
	public static final int rechargenotice=0x7f0b0114;
	public static final int rechargeway_card=0x7f0b0123;
	public static final int recom=0x7f0b00aa;
	public static final int recomNums=0x7f0b0132;
	public static final int recommContent=0x7f0b0135;
	public static final int remark=0x7f0b00c5;
	public static final int remoney=0x7f0b011b;
	public static final int right_line=0x7f0b0244;
	public static final int rlyt_hotmeal=0x7f0b0181;
	public static final int rlyt_tishi_ad=0x7f0b003d;
	public static final int rlyt_zhongjiangbang=0x7f0b00fe;
	public static final int root_container=0x7f0b0049;
	public static final int rulell=0x7f0b0107;
	public static final int screen=0x7f0b0026;
	public static final int scrollLayout=0x7f0b00cc;
	public static final int scrollView1=0x7f0b0140;
	public static final int scrollview=0x7f0b011a;
	public static final int search_text=0x7f0b01d6;
	public static final int section=0x7f0b01d4;
	/**
	 * A numeric suffix does not continue the unsuffixed name's value. server is 0x017e, while
	 * server1, server2 and server3 are 0x013d, 0x013e and 0x013f.
	 */
	public static final int server=0x7f0b017e;
	public static final int server1=0x7f0b013d;
	public static final int server2=0x7f0b013e;
	public static final int server3=0x7f0b013f;
	public static final int setAbout=0x7f0b018a;
	public static final int setbalance=0x7f0b0110;
	public static final int setexitwyt=0x7f0b018c;
	public static final int setexpress=0x7f0b0113;
	/**
	 * setfeed (0x0112) and setfeedback (0x0188) are separate ids. setfeed belongs to the run
	 * setbalance 0x0110, setkefu 0x0111, setfeed 0x0112, setexpress 0x0113, while setfeedback sits
	 * among setpassword through setexitwyt, 0x0183 to 0x018c.
	 */
	public static final int setfeed=0x7f0b0112;
	public static final int setfeedback=0x7f0b0188;
	public static final int setkefu=0x7f0b0111;
	public static final int setkeyvoice=0x7f0b0186;
	public static final int setlisteningphone=0x7f0b0185;
	public static final int setlogout=0x7f0b018b;
	public static final int setpassword=0x7f0b0183;
	public static final int setuprage=0x7f0b0189;
	public static final int share=0x7f0b00ab;
	public static final int share_meida=0x7f0b0240;
	public static final int share_sns_tips=0x7f0b0146;
	public static final int slideBar=0x7f0b01d8;
	public static final int slipSwitch=0x7f0b0187;
	/**
	 * The eight switch_ ids occupy 0x01ac to 0x01b3 without gaps. In numeric order they are qzone,
	 * sina, tenc, renr, douban, facebook, twitter and google, unlike their alphabetical listing
	 * here.
	 */
	public static final int switch_douban=0x7f0b01b0;
	public static final int switch_facebook=0x7f0b01b1;
	public static final int switch_google=0x7f0b01b3;
	public static final int switch_qzone=0x7f0b01ac;
	public static final int switch_renr=0x7f0b01af;
	public static final int switch_sina=0x7f0b01ad;
	public static final int switch_tenc=0x7f0b01ae;
	public static final int switch_twitter=0x7f0b01b2;
	public static final int t=0x7f0b00a0;
	/**
	 * From 0x0167 to 0x0171 the values go to tab_dial_imb_new, tab_dial_hidden_imb_new, tabbar,
	 * tab_selected, button2, tab_buddy_imb_new, button3, button4, tab_more_imb_new, tv_msgcount
	 * and button5. Tab and button ids alternate rather than forming separate blocks.
	 */
	public static final int tab_buddy_imb_new=0x7f0b016c;
	public static final int tab_dial_hidden_imb_new=0x7f0b0168;
	public static final int tab_dial_imb_new=0x7f0b0167;
	public static final int tab_more_imb_new=0x7f0b016f;
	public static final int tab_selected=0x7f0b016a;
	public static final int tabbar=0x7f0b0169;
	public static final int textView1=0x7f0b0047;
	public static final int title=0x7f0b0008;
	public static final int title_all=0x7f0b0242;
	public static final int title_left_iv=0x7f0b0243;
	public static final int title_right_iv=0x7f0b0245;
	public static final int toolbar=0x7f0b010d;
	public static final int total=0x7f0b023f;
	public static final int tvAccout=0x7f0b008f;
	public static final int tvBalanceInfo=0x7f0b0124;
	public static final int tvBaseBalance=0x7f0b0093;
	public static final int tvCall=0x7f0b007f;
	public static final int tvCallArea=0x7f0b007e;
	public static final int tvCallNum=0x7f0b007d;
	public static final int tvCallogDetailtype=0x7f0b0195;
	public static final int tvCancelSearch=0x7f0b014e;
	public static final int tvCheckProDate=0x7f0b00af;
	public static final int tvCheckin=0x7f0b00a6;
	public static final int tvCheckinshare=0x7f0b00a9;
	public static final int tvContent=0x7f0b00c3;
	public static final int tvDate=0x7f0b00c8;
	public static final int tvDetail=0x7f0b00d9;
	public static final int tvDetailName=0x7f0b00b1;
	public static final int tvDownloadPro=0x7f0b0069;
	public static final int tvFileName=0x7f0b0066;
	public static final int tvFileSize=0x7f0b0067;
	public static final int tvGiveBalance=0x7f0b0094;
	public static final int tvLoad=0x7f0b00a1;
	/**
	 * tvName (0x004c) and tv_name (0x0075) are unrelated values. So are tvState (0x00b7), tv_state
	 * (0x0038), ivState (0x019f) and iv_state (0x01a2). The underscore and letter case are the
	 * only thing telling each pair apart.
	 */
	public static final int tvName=0x7f0b004c;
	public static final int tvNulPro=0x7f0b00db;
	public static final int tvNumber=0x7f0b010a;
	public static final int tvPhone=0x7f0b0090;
	public static final int tvPrize=0x7f0b01a1;
	public static final int tvPro1=0x7f0b0137;
	public static final int tvPro2=0x7f0b0138;
	public static final int tvRecom=0x7f0b0080;
	public static final int tvRecomPro=0x7f0b009e;
	public static final int tvRuleContent=0x7f0b0108;
	public static final int tvState=0x7f0b00b7;
	public static final int tvTitle=0x7f0b00c7;
	public static final int tvTotalBalance=0x7f0b0092;
	public static final int tvValidate=0x7f0b0096;
	public static final int tvVipValidate=0x7f0b0097;
	public static final int tv_appdes=0x7f0b0083;
	public static final int tv_appname=0x7f0b0034;
	public static final int tv_appsize=0x7f0b0035;
	public static final int tv_apptask=0x7f0b0084;
	public static final int tv_appversion=0x7f0b0036;
	public static final int tv_area=0x7f0b0155;
	public static final int tv_award=0x7f0b0037;
	public static final int tv_call_state=0x7f0b0099;
	public static final int tv_call_time=0x7f0b009d;
	public static final int tv_content=0x7f0b01a4;
	public static final int tv_count=0x7f0b007a;
	public static final int tv_description=0x7f0b003b;
	public static final int tv_dot=0x7f0b014b;
	public static final int tv_duihuanbili=0x7f0b0106;
	public static final int tv_endTime=0x7f0b00e1;
	public static final int tv_gift=0x7f0b0076;
	public static final int tv_goods_detail=0x7f0b0126;
	public static final int tv_goods_gift=0x7f0b0127;
	public static final int tv_goods_title=0x7f0b0125;
	public static final int tv_hitList=0x7f0b0101;
	public static final int tv_input_pro=0x7f0b0139;
	public static final int tv_intro=0x7f0b018d;
	/**
	 * Each tv_lottery value is its iv_lottery partner plus one. For example, tv_lottery4 = 0x00ec
	 * + 1 = 0x00ed. The whole pattern is described at iv_lottery1.
	 */
	public static final int tv_lottery1=0x7f0b00e6;
	public static final int tv_lottery2=0x7f0b00e8;
	public static final int tv_lottery3=0x7f0b00ea;
	public static final int tv_lottery4=0x7f0b00ed;
	public static final int tv_lottery5=0x7f0b00ef;
	public static final int tv_lottery6=0x7f0b00f1;
	public static final int tv_lottery7=0x7f0b00f4;
	public static final int tv_lottery8=0x7f0b00f6;
	public static final int tv_lottery9=0x7f0b00f8;
	public static final int tv_lotterynum=0x7f0b0102;
	public static final int tv_message_count=0x7f0b00d8;
	public static final int tv_money=0x7f0b0074;
	public static final int tv_msgcount=0x7f0b0170;
	public static final int tv_name=0x7f0b0075;
	public static final int tv_noGetMsg=0x7f0b0100;
	public static final int tv_recvnum=0x7f0b009c;
	public static final int tv_retry=0x7f0b0044;
	public static final int tv_serverPhone=0x7f0b0088;
	public static final int tv_serverQQ=0x7f0b00d4;
	public static final int tv_serverWap=0x7f0b0087;
	public static final int tv_severnet=0x7f0b00d6;
	public static final int tv_severwap=0x7f0b00d5;
	public static final int tv_sina=0x7f0b008a;
	public static final int tv_startTime=0x7f0b00e0;
	public static final int tv_state=0x7f0b0038;
	public static final int tv_tencent=0x7f0b0089;
	public static final int tv_text=0x7f0b0149;
	public static final int tv_time=0x7f0b01a3;
	public static final int tv_tishi_ad=0x7f0b003f;
	public static final int tv_title=0x7f0b0031;
	public static final int tv_zhangHuYuE=0x7f0b0103;
	public static final int tvcardidgs=0x7f0b011d;
	public static final int tvcardidgss=0x7f0b011e;
	public static final int tvcharts=0x7f0b00a3;
	public static final int tvcontactDetailArea=0x7f0b0059;
	public static final int tvcontactDetailPhone=0x7f0b0058;
	public static final int tvcontactDetaillable=0x7f0b0057;
	public static final int tvdate=0x7f0b01a0;
	public static final int tvdownpath=0x7f0b00b4;
	public static final int tvinfo=0x7f0b004d;
	public static final int tvletter=0x7f0b0238;
	public static final int tvpro=0x7f0b00d2;
	public static final int tvpwdgs=0x7f0b0120;
	public static final int tvpwdgss=0x7f0b0121;
	public static final int tvtotal=0x7f0b0134;
	public static final int txt_Location_Info=0x7f0b0007;
	public static final int txt_call_name=0x7f0b0006;
	public static final int txt_call_phone=0x7f0b009a;
	public static final int txt_version=0x7f0b0001;
	/**
	 * The 120 umeng_socialize_ constants that follow span 0x01b4 (switcher) to 0x0237 (divider).
	 * Other names take values inside that span, such as section 0x01d4, header 0x01f7 and
	 * pull_to_refresh_progress 0x021a. The span is therefore not reserved for this prefix alone.
	 */
	public static final int umeng_socialize_action_comment_im=0x7f0b01c4;
	public static final int umeng_socialize_action_comment_tv=0x7f0b01c5;
	public static final int umeng_socialize_action_like_tv=0x7f0b01c9;
	public static final int umeng_socialize_action_pv_im=0x7f0b01d2;
	public static final int umeng_socialize_action_pv_tv=0x7f0b01d3;
	public static final int umeng_socialize_action_share_im=0x7f0b01cc;
	public static final int umeng_socialize_action_share_tv=0x7f0b01cd;
	public static final int umeng_socialize_action_user_center_im=0x7f0b01cf;
	public static final int umeng_socialize_action_user_center_tv=0x7f0b01d0;
	public static final int umeng_socialize_alert_body=0x7f0b01db;
	public static final int umeng_socialize_alert_button=0x7f0b01dd;
	public static final int umeng_socialize_alert_footer=0x7f0b01dc;
	public static final int umeng_socialize_avatar_imv=0x7f0b01b9;
	public static final int umeng_socialize_bind_cancel=0x7f0b01e4;
	public static final int umeng_socialize_bind_douban=0x7f0b01e2;
	public static final int umeng_socialize_bind_no_tip=0x7f0b01e3;
	public static final int umeng_socialize_bind_qzone=0x7f0b01de;
	public static final int umeng_socialize_bind_renren=0x7f0b01e1;
	public static final int umeng_socialize_bind_sina=0x7f0b01e0;
	public static final int umeng_socialize_bind_tel=0x7f0b01df;
	public static final int umeng_socialize_comment_avatar=0x7f0b01e7;
	public static final int umeng_socialize_comment_bt=0x7f0b01c3;
	public static final int umeng_socialize_comment_bt1=0x7f0b01d1;
	public static final int umeng_socialize_comment_item=0x7f0b01e5;
	public static final int umeng_socialize_comment_item_content=0x7f0b01e9;
	public static final int umeng_socialize_comment_item_has_location=0x7f0b01eb;
	public static final int umeng_socialize_comment_item_name=0x7f0b01e8;
	public static final int umeng_socialize_comment_item_profile_gp=0x7f0b01e6;
	public static final int umeng_socialize_comment_item_time=0x7f0b01ea;
	public static final int umeng_socialize_comment_list=0x7f0b01f5;
	public static final int umeng_socialize_comment_list_progress=0x7f0b01f6;
	public static final int umeng_socialize_comment_more_root=0x7f0b01ef;
	public static final int umeng_socialize_comment_write=0x7f0b01f4;
	public static final int umeng_socialize_content=0x7f0b01f0;
	public static final int umeng_socialize_divider=0x7f0b0237;
	public static final int umeng_socialize_first_area=0x7f0b01fb;
	public static final int umeng_socialize_first_area_title=0x7f0b01fa;
	public static final int umeng_socialize_follow=0x7f0b0200;
	public static final int umeng_socialize_follow_check=0x7f0b0201;
	public static final int umeng_socialize_follow_layout=0x7f0b0212;
	public static final int umeng_socialize_full_alert_dialog_divider=0x7f0b01fe;
	public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0b01bb;
	public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0b01bd;
	public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0b01bc;
	public static final int umeng_socialize_funcation_area=0x7f0b01c2;
	public static final int umeng_socialize_ic=0x7f0b022b;
	public static final int umeng_socialize_icon=0x7f0b0234;
	public static final int umeng_socialize_info=0x7f0b01ee;
	public static final int umeng_socialize_like_bt=0x7f0b01c6;
	public static final int umeng_socialize_like_bt_progress=0x7f0b01ca;
	public static final int umeng_socialize_like_bt_show=0x7f0b01c7;
	public static final int umeng_socialize_like_icon=0x7f0b01c8;
	public static final int umeng_socialize_line_edit=0x7f0b01f3;
	public static final int umeng_socialize_line_serach=0x7f0b01d5;
	public static final int umeng_socialize_list_fds=0x7f0b01b6;
	public static final int umeng_socialize_list_fds_root=0x7f0b01b8;
	public static final int umeng_socialize_list_progress=0x7f0b01b7;
	public static final int umeng_socialize_list_recently_fds_root=0x7f0b01b5;
	public static final int umeng_socialize_load_error=0x7f0b0229;
	public static final int umeng_socialize_location_ic=0x7f0b0208;
	public static final int umeng_socialize_location_progressbar=0x7f0b0209;
	public static final int umeng_socialize_loginAddr=0x7f0b0230;
	public static final int umeng_socialize_loginButton=0x7f0b022f;
	public static final int umeng_socialize_loginNm=0x7f0b022d;
	public static final int umeng_socialize_login_switch=0x7f0b022e;
	public static final int umeng_socialize_map=0x7f0b01ec;
	public static final int umeng_socialize_map_invisable=0x7f0b01ed;
	public static final int umeng_socialize_msg=0x7f0b0235;
	public static final int umeng_socialize_pb=0x7f0b01f2;
	public static final int umeng_socialize_platforms_lv=0x7f0b01c0;
	public static final int umeng_socialize_platforms_lv_second=0x7f0b01c1;
	public static final int umeng_socialize_post_comment_bottom_area=0x7f0b0204;
	public static final int umeng_socialize_post_comment_edittext=0x7f0b020b;
	public static final int umeng_socialize_post_comment_fetch_img=0x7f0b0205;
	public static final int umeng_socialize_post_comment_location=0x7f0b0206;
	public static final int umeng_socialize_post_comment_previewImg=0x7f0b0207;
	public static final int umeng_socialize_post_comment_titlebar=0x7f0b0203;
	public static final int umeng_socialize_post_cws_ic=0x7f0b020c;
	public static final int umeng_socialize_post_cws_selected=0x7f0b020d;
	public static final int umeng_socialize_post_fetch_image=0x7f0b0211;
	public static final int umeng_socialize_post_ws_area=0x7f0b020a;
	public static final int umeng_socialize_progress=0x7f0b01d9;
	public static final int umeng_socialize_second_area=0x7f0b01fd;
	public static final int umeng_socialize_second_area_title=0x7f0b01fc;
	public static final int umeng_socialize_share_area=0x7f0b0231;
	public static final int umeng_socialize_share_at=0x7f0b0214;
	public static final int umeng_socialize_share_bottom_area=0x7f0b0210;
	public static final int umeng_socialize_share_bt=0x7f0b01cb;
	public static final int umeng_socialize_share_config_area=0x7f0b0233;
	public static final int umeng_socialize_share_edittext=0x7f0b0218;
	public static final int umeng_socialize_share_info=0x7f0b01bf;
	public static final int umeng_socialize_share_location=0x7f0b0213;
	public static final int umeng_socialize_share_previewImg=0x7f0b0215;
	public static final int umeng_socialize_share_previewImg_progressbar=0x7f0b0217;
	public static final int umeng_socialize_share_previewImg_remove=0x7f0b0216;
	public static final int umeng_socialize_share_root=0x7f0b020e;
	public static final int umeng_socialize_share_titlebar=0x7f0b020f;
	public static final int umeng_socialize_share_tv=0x7f0b0232;
	public static final int umeng_socialize_share_word_num=0x7f0b0219;
	public static final int umeng_socialize_shareboard_image=0x7f0b021e;
	public static final int umeng_socialize_shareboard_pltform_name=0x7f0b021f;
	public static final int umeng_socialize_spinner_img=0x7f0b0220;
	public static final int umeng_socialize_spinner_txt=0x7f0b0221;
	public static final int umeng_socialize_switcher=0x7f0b01b4;
	public static final int umeng_socialize_text=0x7f0b01f1;
	public static final int umeng_socialize_text_view=0x7f0b01ba;
	public static final int umeng_socialize_tipinfo=0x7f0b01da;
	public static final int umeng_socialize_title=0x7f0b01be;
	/**
	 * The seven title_bar and title_middle ids take 0x0222 to 0x0228. In value order they are
	 * leftBt, middleTv, middle_tab, title_middle_left, title_middle_right, rightBt and
	 * rightBt_progress, so the value sequence does not follow the alphabetical one.
	 */
	public static final int umeng_socialize_title_bar_leftBt=0x7f0b0222;
	public static final int umeng_socialize_title_bar_middleTv=0x7f0b0223;
	public static final int umeng_socialize_title_bar_middle_tab=0x7f0b0224;
	public static final int umeng_socialize_title_bar_rightBt=0x7f0b0227;
	public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0b0228;
	public static final int umeng_socialize_title_middle_left=0x7f0b0225;
	public static final int umeng_socialize_title_middle_right=0x7f0b0226;
	public static final int umeng_socialize_title_tv=0x7f0b022c;
	public static final int umeng_socialize_titlebar=0x7f0b01ff;
	public static final int umeng_socialize_toggle=0x7f0b0236;
	public static final int umeng_socialize_ucenter_info=0x7f0b022a;
	public static final int umeng_socialize_user_center_bt=0x7f0b01ce;
	public static final int umeng_xp_ScrollView=0x7f0b01f9;
	public static final int underText=0x7f0b0017;
	public static final int user_cancel=0x7f0b0117;
	public static final int user_detail_image=0x7f0b001d;
	public static final int user_forget_passsword=0x7f0b000d;
	public static final int user_guides_end=0x7f0b00ce;
	public static final int user_info_image=0x7f0b0002;
	public static final int user_info_name=0x7f0b0003;
	public static final int user_info_phone=0x7f0b001c;
	/**
	 * The lowest sixteen values, 0x0000 to 0x000f, go in order to img_logo, txt_version,
	 * user_info_image, user_info_name, dial_cover_layout, img_person, txt_call_name,
	 * txt_Location_Info, title, user_login, user_login_register, user_login_name, user_login_pwd,
	 * user_forget_passsword, user_register_phone and LicenceView.
	 */
	public static final int user_login=0x7f0b0009;
	public static final int user_login_name=0x7f0b000b;
	public static final int user_login_pwd=0x7f0b000c;
	public static final int user_login_register=0x7f0b000a;
	public static final int user_protrol=0x7f0b013c;
	public static final int user_register=0x7f0b0012;
	public static final int user_register_phone=0x7f0b000e;
	public static final int v_haoping=0x7f0b017b;
	public static final int v_super=0x7f0b017a;
	public static final int vffree=0x7f0b0072;
	public static final int webView=0x7f0b00a2;
	public static final int wytaccount=0x7f0b004e;
	public static final int yx_call_layout=0x7f0b0024;
	/**
	 * Last in the list but 0x00c6 in value, so the final line does not hold the highest id. That
	 * is menu_settings at 0x0249 (decimal 2131427913).
	 */
	public static final int zhushi=0x7f0b00c6;

}
