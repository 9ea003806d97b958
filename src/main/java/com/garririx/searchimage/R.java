package com.garririx.searchimage;

/** Application-wide resources. */
public final class R {
  private R() {}
  public static final class attr {
    private attr() {}

    public static int pb_backgroundColor = 2130969528;

    public static int pb_backgroundDrawable = 2130969529;

    public static int pb_subtitle = 2130969530;

    public static int pb_subtitleTextColor = 2130969531;

    public static int pb_title = 2130969532;

    public static int pb_titleTextColor = 2130969533;

    public static int stateLayoutStyle = 2130969710;

    public static int TwoTextStyle = 2130968578;
  }
  public static final class color {
    private color() {}

    public static int black = 2131099681;

    public static int black_overlay = 2131099682;

    public static int color_background_divider = 2131099702;

    public static int color_background_secondary = 2131099703;

    public static int color_black_24 = 2131099704;

    public static int color_bottom_menu_item = 2131099705;

    public static int color_icon_active = 2131099706;

    public static int color_icon_primary = 2131099707;

    public static int color_secondary_active = 2131099708;

    public static int color_tab_item = 2131099709;

    public static int color_text_accent = 2131099710;

    public static int color_text_header = 2131099711;

    public static int color_text_primary = 2131099712;

    public static int color_text_secondary = 2131099713;

    public static int color_white = 2131099714;

    public static int color_white_24 = 2131099715;

    public static int ic_launcher_background = 2131099783;

    public static int light_blue_600 = 2131099784;

    public static int light_blue_900 = 2131099785;

    public static int light_blue_A200 = 2131099786;

    public static int light_blue_A400 = 2131099787;

    public static int purple_200 = 2131100423;

    public static int purple_500 = 2131100424;

    public static int purple_700 = 2131100425;

    public static int teal_200 = 2131100438;

    public static int teal_700 = 2131100439;

    public static int white = 2131100455;
  }
  public static final class drawable {
    private drawable() {}

    public static int bg_rounded_16 = 2131230847;

    public static int bg_rounded_8 = 2131230848;

    public static int bg_rounded_gradient_black = 2131230849;

    public static int bg_rounded_gradient_pink_4 = 2131230850;

    public static int bg_rounded_stroke_16 = 2131230851;

    public static int bg_rounded_top_24 = 2131230852;

    public static int ic_back = 2131230910;

    public static int ic_bottom_menu_home_24 = 2131230911;

    public static int ic_bottom_menu_menu_24 = 2131230912;

    public static int ic_bottom_menu_premium_24 = 2131230913;

    public static int ic_bottom_menu_vk_24 = 2131230914;

    public static int ic_close = 2131230917;

    public static int ic_close_circle = 2131230918;

    public static int ic_copy = 2131230919;

    public static int ic_google_play = 2131230920;

    public static int ic_green_check_16 = 2131230921;

    public static int ic_launcher_background = 2131230923;

    public static int ic_launcher_foreground = 2131230924;

    public static int ic_link = 2131230925;

    public static int ic_menu_premium_48 = 2131230929;

    public static int ic_menu_search_48 = 2131230930;

    public static int ic_menu_vk_48 = 2131230931;

    public static int ic_payment_active = 2131230937;

    public static int ic_payment_inactive = 2131230938;

    public static int ic_rate = 2131230940;

    public static int ic_rate_selected = 2131230941;

    public static int im_bg_menu = 2131230943;

    public static int im_crown_200 = 2131230944;

    public static int im_fire_40 = 2131230945;

    public static int im_hand_like_80 = 2131230946;

    public static int im_lighting_80 = 2131230947;

    public static int im_loading_1 = 2131230948;

    public static int im_loading_2 = 2131230949;

    public static int im_loading_3 = 2131230950;

    public static int im_locked = 2131230951;

    public static int im_logo_ff = 2131230952;

    public static int im_main_background = 2131230953;

    public static int im_onboarding_1 = 2131230954;

    public static int im_onboarding_2 = 2131230955;

    public static int im_rocket_140 = 2131230956;

    public static int im_standart_search = 2131230957;

    public static int im_star_40 = 2131230958;

    public static int im_success_200 = 2131230959;

    public static int im_vk_available = 2131230960;

    public static int im_wallet = 2131230961;

    public static int im_warning_200 = 2131230962;

    public static int ratingbar_selector = 2131231035;
  }
  public static final class font {
    private font() {}

    public static int pt_root_ui_bold = 2131296256;

    public static int pt_root_ui_light = 2131296257;

    public static int pt_root_ui_medium = 2131296258;

    public static int pt_root_ui_regular = 2131296259;

    public static int pt_root_ui_vf = 2131296260;
  }
  public static final class id {
    private id() {}

    public static int accountId = 2131361840;

    public static int addButton = 2131361865;

    public static int appCompatImageView = 2131361882;

    public static int available = 2131361890;

    public static int background = 2131361891;

    public static int balanceTitleText = 2131361892;

    public static int balanceValueText = 2131361893;

    public static int bottomNavigation = 2131361902;

    public static int buttonLayout = 2131361914;

    public static int buyRequestButton = 2131361923;

    public static int checkbox1 = 2131361942;

    public static int checkbox2 = 2131361943;

    public static int choseTariff = 2131361946;

    public static int circularProgressIndicator = 2131361949;

    public static int closeImage = 2131361955;

    public static int close_onboarding_button = 2131361956;

    public static int constraintLayout = 2131361962;

    public static int contactMeButton = 2131361963;

    public static int container = 2131361964;

    public static int content = 2131361965;

    public static int contentLayout = 2131361966;

    public static int copyImage = 2131361971;

    public static int description = 2131361987;

    public static int descriptionText = 2131361988;

    public static int discountText = 2131362001;

    public static int dotsIndicator = 2131362006;

    public static int editDescriptionLayout = 2131362021;

    public static int editLayout = 2131362022;

    public static int emailLayout = 2131362029;

    public static int emailText = 2131362030;

    public static int expirationDateText = 2131362040;

    public static int feedbackText = 2131362042;

    public static int footerText = 2131362055;

    public static int galleryButton = 2131362061;

    public static int handSearchButton = 2131362076;

    public static int home = 2131362081;

    public static int image = 2131362097;

    public static int infoText = 2131362102;

    public static int linearLayout = 2131362119;

    public static int linkButton = 2131362120;

    public static int linkLayout = 2131362121;

    public static int loading = 2131362124;

    public static int locked = 2131362126;

    public static int lockedImage = 2131362127;

    public static int lockedSubtitleText = 2131362128;

    public static int lockedTitleText = 2131362129;

    public static int logoImage = 2131362130;

    public static int menu = 2131362161;

    public static int nameText = 2131362197;

    public static int next = 2131362210;

    public static int notFoundText = 2131362216;

    public static int notNowText = 2131362217;

    public static int onboarding_pager = 2131362224;

    public static int payButton = 2131362242;

    public static int payButtonCP = 2131362243;

    public static int payButtonGP = 2131362244;

    public static int payDescription = 2131362245;

    public static int payLayout = 2131362246;

    public static int payRuButton = 2131362247;

    public static int policyText = 2131362252;

    public static int premium = 2131362258;

    public static int priceText = 2131362260;

    public static int primaryButton = 2131362261;

    public static int progress = 2131362263;

    public static int promoText = 2131362266;

    public static int promoView = 2131362267;

    public static int radioButton = 2131362270;

    public static int ratingBar = 2131362271;

    public static int recycler = 2131362274;

    public static int secondaryButton = 2131362324;

    public static int sixMonthButton = 2131362338;

    public static int stateLayout = 2131362367;

    public static int subText = 2131362374;

    public static int subscriptionLayout = 2131362377;

    public static int subscriptionText = 2131362378;

    public static int subscriptionValueText = 2131362379;

    public static int subscription_description_text = 2131362380;

    public static int subtitleText = 2131362381;

    public static int susbcription_image = 2131362383;

    public static int tabLayout = 2131362385;

    public static int takePictureButton = 2131362400;

    public static int text = 2131362403;

    public static int textView = 2131362410;

    public static int titleText = 2131362428;

    public static int toolbar = 2131362431;

    public static int unavailableDescriptionText = 2131362444;

    public static int unavailableText = 2131362445;

    public static int version = 2131362451;

    public static int viewPager = 2131362453;

    public static int vk = 2131362462;

    public static int vkImage = 2131362463;

    public static int vkSearchText = 2131362464;
  }
  public static final class layout {
    private layout() {}

    public static int activity_navigation = 2131558429;

    public static int activity_onboarding = 2131558430;

    public static int activity_splash = 2131558431;

    public static int dialog_rate = 2131558454;

    public static int fragment_feedback = 2131558457;

    public static int fragment_main = 2131558458;

    public static int fragment_menu = 2131558459;

    public static int fragment_onboarding_first_step = 2131558460;

    public static int fragment_onboarding_second_step = 2131558461;

    public static int fragment_payment_status = 2131558462;

    public static int fragment_payment_unavailable = 2131558463;

    public static int fragment_premium_search = 2131558464;

    public static int fragment_premium_search_payment = 2131558465;

    public static int fragment_returns = 2131558466;

    public static int fragment_standart_search = 2131558467;

    public static int fragment_standart_search_result = 2131558468;

    public static int fragment_standart_search_ru_stub = 2131558469;

    public static int fragment_subscription = 2131558470;

    public static int fragment_subscription_control = 2131558471;

    public static int fragment_vk_search = 2131558472;

    public static int fragment_vk_search_payment = 2131558473;

    public static int fragment_vk_search_result = 2131558474;

    public static int item_main_menu = 2131558477;

    public static int item_side_menu = 2131558478;

    public static int item_subscription = 2131558479;

    public static int item_vk_payment = 2131558480;

    public static int item_vk_search_result = 2131558481;

    public static int layout_loading = 2131558482;

    public static int layout_photo_loading = 2131558483;

    public static int layout_promo = 2131558484;

    public static int layout_standart_search_available = 2131558485;

    public static int layout_standart_search_locked = 2131558486;

    public static int layout_two_text_button_premium = 2131558487;

    public static int layout_vk_payment_content = 2131558488;

    public static int layout_vk_payment_ru_error = 2131558489;

    public static int layout_vk_search_available = 2131558490;

    public static int layout_vk_search_locked = 2131558491;

    public static int layout_vk_search_result_content = 2131558492;

    public static int layout_vk_search_result_empty = 2131558493;

    public static int layout_vk_search_result_loading = 2131558494;
  }
  public static final class menu {
    private menu() {}

    public static int bottom_nav_menu = 2131689472;
  }
  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;
  }
  public static final class string {
    private string() {}

    public static int app_name = 2131951644;

    public static int bottom_menu_main = 2131951647;

    public static int bottom_menu_menu = 2131951648;

    public static int bottom_menu_premium = 2131951649;

    public static int bottom_menu_vk_search = 2131951650;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951681;

    public static int copied_to_buffer = 2131951700;

    public static int default_web_client_id = 2131951718;

    public static int error_code = 2131951720;

    public static int feedback_call_me = 2131951730;

    public static int feedback_description = 2131951731;

    public static int feedback_description_info = 2131951732;

    public static int feedback_subtitle = 2131951733;

    public static int feedback_title = 2131951734;

    public static int feedback_write_me = 2131951735;

    public static int gcm_defaultSenderId = 2131951736;

    public static int go_to_main = 2131951737;

    public static int google_api_key = 2131951738;

    public static int google_app_id = 2131951739;

    public static int google_crash_reporting_api_key = 2131951740;

    public static int google_storage_bucket = 2131951741;

    public static int home_get_subscription = 2131951743;

    public static int home_subscription_active = 2131951744;

    public static int home_subscription_active_description = 2131951745;

    public static int home_subscription_expiration = 2131951746;

    public static int home_subscription_inactive = 2131951747;

    public static int home_subscription_inactive_description = 2131951748;

    public static int home_subtitle = 2131951749;

    public static int home_title = 2131951750;

    public static int load_from_gallery = 2131951755;

    public static int menu_hand_control_subscription = 2131951797;

    public static int menu_hand_feedback = 2131951798;

    public static int menu_hand_rate_app = 2131951799;

    public static int menu_hand_restore_purchase = 2131951800;

    public static int menu_hand_returns = 2131951801;

    public static int menu_hand_search_premium = 2131951802;

    public static int menu_premium_subtitle = 2131951803;

    public static int menu_premium_title = 2131951804;

    public static int menu_standart_search_subtitle = 2131951805;

    public static int menu_standart_search_title = 2131951806;

    public static int menu_vk_search_subtitle = 2131951807;

    public static int menu_vk_search_title = 2131951808;

    public static int onboarding_step_1_subtitle = 2131951874;

    public static int onboarding_step_1_title = 2131951875;

    public static int onboarding_step_2_subtitle = 2131951876;

    public static int onboarding_step_2_title = 2131951877;

    public static int payment_error = 2131951888;

    public static int payment_success = 2131951890;

    public static int payment_unavailable_all_checkbox_must_be_done = 2131951891;

    public static int premium_email_hint = 2131951893;

    public static int premium_search_cost = 2131951894;

    public static int premium_search_description = 2131951895;

    public static int premium_search_discount_description = 2131951896;

    public static int premium_search_error = 2131951897;

    public static int premium_search_feedback = 2131951898;

    public static int premium_search_pay_button_cp_title = 2131951899;

    public static int premium_search_pay_button_gp_title = 2131951900;

    public static int premium_search_pay_button_subtitle = 2131951901;

    public static int premium_search_pay_button_subtitle_discount = 2131951902;

    public static int premium_search_payment_description = 2131951903;

    public static int premium_search_result_back_to_main = 2131951904;

    public static int premium_search_result_may_be_after_16h = 2131951905;

    public static int premium_search_result_subtitle = 2131951906;

    public static int premium_search_subscription = 2131951907;

    public static int premium_search_title = 2131951908;

    public static int project_id = 2131951909;

    public static int promo_text = 2131951910;

    public static int rate_dialog_high_rate = 2131951911;

    public static int rate_dialog_high_rate_description = 2131951912;

    public static int rate_dialog_high_rate_footer = 2131951913;

    public static int rate_dialog_high_rate_go_to_play_market = 2131951914;

    public static int restore_feedback = 2131951915;

    public static int restore_subtitle = 2131951916;

    public static int restore_title = 2131951917;

    public static int return_rules = 2131951918;

    public static int returns_description = 2131951919;

    public static int returns_title = 2131951920;

    public static int serach_unavailable = 2131951925;

    public static int standart_search_choose_tariff = 2131951928;

    public static int standart_search_locked_auto_search = 2131951929;

    public static int standart_search_momental = 2131951930;

    public static int standart_search_result_title = 2131951931;

    public static int standart_search_ru_error_button = 2131951932;

    public static int standart_search_ru_error_description = 2131951933;

    public static int standart_search_ru_error_title = 2131951934;

    public static int standart_search_subscribe_text = 2131951935;

    public static int standart_search_title = 2131951936;

    public static int subscription_activated = 2131951938;

    public static int subscription_already_used = 2131951939;

    public static int subscription_checkbox_agreement = 2131951940;

    public static int subscription_checkbox_month_price = 2131951941;

    public static int subscription_control_cancel_subscription = 2131951942;

    public static int subscription_control_cancel_subscription_description = 2131951943;

    public static int subscription_control_link_text = 2131951944;

    public static int subscription_control_title = 2131951945;

    public static int subscription_control_what_happens = 2131951946;

    public static int subscription_control_what_happens_description = 2131951947;

    public static int subscription_description = 2131951948;

    public static int subscription_month_button_description_text = 2131951949;

    public static int subscription_month_button_text = 2131951950;

    public static int subscription_month_subtitle = 2131951951;

    public static int subscription_month_title = 2131951952;

    public static int subscription_pay_for_month_now = 2131951953;

    public static int subscription_pay_from_ru = 2131951954;

    public static int subscription_six_month_button_description_text = 2131951955;

    public static int subscription_six_month_button_text = 2131951956;

    public static int subscription_six_month_subtitle = 2131951957;

    public static int subscription_six_month_title = 2131951958;

    public static int subscription_subtitle = 2131951959;

    public static int subscription_title = 2131951960;

    public static int take_photo = 2131951962;

    public static int thats_good = 2131951963;

    public static int try_again = 2131951964;

    public static int try_for_free = 2131951965;

    public static int unavailable_payment_title_half_year = 2131951966;

    public static int unavailable_payment_title_month = 2131951967;

    public static int unavailable_payment_title_month_trial = 2131951968;

    public static int vk_search_balance = 2131951971;

    public static int vk_search_balance_value = 2131951972;

    public static int vk_search_buy_requests = 2131951973;

    public static int vk_search_description = 2131951974;

    public static int vk_search_empty_not_found_subtitle = 2131951975;

    public static int vk_search_empty_not_found_title = 2131951976;

    public static int vk_search_empty_to_hand_search = 2131951977;

    public static int vk_search_empty_try_another_picture = 2131951978;

    public static int vk_search_has_no_purchased_requests = 2131951979;

    public static int vk_search_no_found_city = 2131951980;

    public static int vk_search_payament_pay_ru_card = 2131951981;

    public static int vk_search_payment_back_to_list = 2131951982;

    public static int vk_search_payment_five_request = 2131951983;

    public static int vk_search_payment_one_request = 2131951984;

    public static int vk_search_payment_pay_button = 2131951985;

    public static int vk_search_payment_policy_text = 2131951986;

    public static int vk_search_payment_requests_10 = 2131951987;

    public static int vk_search_payment_requests_15 = 2131951988;

    public static int vk_search_payment_requests_count = 2131951989;

    public static int vk_search_payment_sale_65 = 2131951990;

    public static int vk_search_payment_saving_20 = 2131951991;

    public static int vk_search_payment_saving_35 = 2131951992;

    public static int vk_search_payment_savings_50 = 2131951993;

    public static int vk_search_payment_title = 2131951994;

    public static int vk_search_payment_unavailable_ru = 2131951995;

    public static int vk_search_result_title = 2131951996;

    public static int vk_search_result_to_hand_search = 2131951997;

    public static int vk_search_title = 2131951998;

    public static int vk_search_top_up = 2131951999;

    public static int vk_search_unavailable = 2131952000;

    public static int wanna_try = 2131952002;

    public static int we_will_contact_you = 2131952003;

    public static int you_already_have_active_subscription = 2131952056;
  }
  public static final class style {
    private style() {}

    public static int Button = 2132017434;

    public static int Button_Large = 2132017435;

    public static int Button_Large_Black = 2132017436;

    public static int Button_Large_Blue = 2132017437;

    public static int Button_Secondary = 2132017438;

    public static int Button_Secondary_Large = 2132017439;

    public static int Button_Secondary_Large_Black = 2132017440;

    public static int Button_Secondary_Large_Blue = 2132017441;

    public static int Button_Secondary_Small = 2132017442;

    public static int Button_Secondary_Small_Black = 2132017443;

    public static int Button_Secondary_Small_Blue = 2132017444;

    public static int Theme_FoundFace = 2132017744;

    public static int Theme_Transparent = 2132017819;

    public static int TwoTextStyle = 2132017931;

    public static int TwoTextStyle_Subtitle = 2132017932;

    public static int TwoTextStyle_Title = 2132017933;

    public static int Typography = 2132017934;

    public static int Typography_H2 = 2132017935;

    public static int Typography_H2_Bold = 2132017936;

    public static int Typography_H2_Medium = 2132017937;

    public static int Typography_H3 = 2132017938;

    public static int Typography_H3_Bold = 2132017939;

    public static int Typography_H3_Medium = 2132017940;

    public static int Typography_P1 = 2132017941;

    public static int Typography_P1_Medium = 2132017942;

    public static int Typography_P1_Regular = 2132017943;

    public static int Typography_P2 = 2132017944;

    public static int Typography_P2_Medium = 2132017945;

    public static int Typography_P2_Regular = 2132017946;

    public static int Typography_P3 = 2132017947;

    public static int Typography_P3_Medium = 2132017948;

    public static int Typography_P3_Regular = 2132017949;
  }
  public static final class styleable {
    private styleable() {}

    public static int[] StateLayout = new int[0];

    public static int[] TwoTextButton = {2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533};

    public static int TwoTextButton_pb_backgroundColor;

    public static int TwoTextButton_pb_backgroundDrawable = 1;

    public static int TwoTextButton_pb_subtitle = 2;

    public static int TwoTextButton_pb_subtitleTextColor = 3;

    public static int TwoTextButton_pb_title = 4;

    public static int TwoTextButton_pb_titleTextColor = 5;
  }
  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148225;
  }
}
