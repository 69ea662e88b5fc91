/*
 * Gives each layout name a fixed int identifier as public static final constants in one class that
 * cannot be instantiated. All 910 values share the upper half 0x7f0b and differ only in the lower
 * 16 bits, which run from 0x0000 to 0x038d, rising by one from each entry to the next. There is no
 * mutable state, no logic and no required call order. Each field is a compile-time constant, so
 * the compiler copies its number into any class that reads it, and the field itself is not read at
 * runtime.
 */
package com.sylefen.saas_reconfiguration;

/**
 * Declared final, with a private constructor as its only constructor, so the class can be neither
 * subclassed nor instantiated and acts purely as a namespace for its static fields. The dollar
 * sign is an ordinary Java identifier character, so R$layout is the class's real name and must be
 * written that way wherever it is referenced.
 */
public final class R$layout {

	/**
	 * Each identifier packs three fields into one int: the top byte (0x7f), the next byte (0x0b)
	 * and a 16-bit entry number in the low half. This first entry is entry 0, and its full value
	 * in decimal is 127 * 16777216 + 11 * 65536 = 2131427328. The value is positive because the
	 * top bit of 0x7f is clear.
	 */
	public static final int a_project_class_activity = 0x7f0b0000;

	/**
	 * One more than the previous value, so this is entry 1. Subtracting 0x7f0b0000 from any value
	 * here gives its position in the listing, counted from zero.
	 */
	public static final int abc_action_bar_title_item = 0x7f0b0001;

	public static final int abc_action_bar_up_container = 0x7f0b0002;

	public static final int abc_action_menu_item_layout = 0x7f0b0003;

	public static final int abc_action_menu_layout = 0x7f0b0004;

	public static final int abc_action_mode_bar = 0x7f0b0005;

	public static final int abc_action_mode_close_item_material = 0x7f0b0006;

	public static final int abc_activity_chooser_view = 0x7f0b0007;

	public static final int abc_activity_chooser_view_list_item = 0x7f0b0008;

	public static final int abc_alert_dialog_button_bar_material = 0x7f0b0009;

	public static final int abc_alert_dialog_material = 0x7f0b000a;

	public static final int abc_alert_dialog_title_material = 0x7f0b000b;

	public static final int abc_cascading_menu_item_layout = 0x7f0b000c;

	public static final int abc_dialog_title_material = 0x7f0b000d;

	public static final int abc_expanded_menu_layout = 0x7f0b000e;

	/**
	 * Entry 0x0f, which is 15 in decimal. It is the last entry whose number fits in one hex digit.
	 */
	public static final int abc_list_menu_item_checkbox = 0x7f0b000f;

	/**
	 * Counting continues in hex, so 0x000f is followed by 0x0010, which is 16. The carry goes into
	 * the next hex digit only, and the upper half 0x7f0b stays the same.
	 */
	public static final int abc_list_menu_item_icon = 0x7f0b0010;

	public static final int abc_list_menu_item_layout = 0x7f0b0011;

	public static final int abc_list_menu_item_radio = 0x7f0b0012;

	public static final int abc_popup_menu_header_item_layout = 0x7f0b0013;

	public static final int abc_popup_menu_item_layout = 0x7f0b0014;

	public static final int abc_screen_content_include = 0x7f0b0015;

	public static final int abc_screen_simple = 0x7f0b0016;

	public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0017;

	public static final int abc_screen_toolbar = 0x7f0b0018;

	public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0019;

	public static final int abc_search_view = 0x7f0b001a;

	public static final int abc_select_dialog_material = 0x7f0b001b;

	public static final int abc_tooltip = 0x7f0b001c;

	/**
	 * 0x1d is 29, so this is the thirtieth entry counting from a_project_class_activity at 0.
	 */
	public static final int act_ablility_course = 0x7f0b001d;

	public static final int act_ablility_course_item = 0x7f0b001e;

	public static final int act_about = 0x7f0b001f;

	public static final int act_activity_info = 0x7f0b0020;

	public static final int act_advertising = 0x7f0b0021;

	public static final int act_all_task = 0x7f0b0022;

	public static final int act_ann_detail = 0x7f0b0023;

	public static final int act_attendance_history = 0x7f0b0024;

	public static final int act_binging_phone = 0x7f0b0025;

	public static final int act_circle_main = 0x7f0b0026;

	public static final int act_class_detail = 0x7f0b0027;

	public static final int act_class_introduction = 0x7f0b0028;

	public static final int act_class_introduction_header = 0x7f0b0029;

	public static final int act_class_introductions_foot = 0x7f0b002a;

	public static final int act_class_qa = 0x7f0b002b;

	public static final int act_classquestion_detile = 0x7f0b002c;

	public static final int act_course_info = 0x7f0b002d;

	public static final int act_course_package_info = 0x7f0b002e;

	public static final int act_course_rank = 0x7f0b002f;

	public static final int act_course_theme_item_child = 0x7f0b0030;

	public static final int act_course_theme_item_group = 0x7f0b0031;

	public static final int act_data_info = 0x7f0b0032;

	public static final int act_detail_evaluation = 0x7f0b0033;

	public static final int act_display_html = 0x7f0b0034;

	public static final int act_display_image = 0x7f0b0035;

	public static final int act_display_image_item = 0x7f0b0036;

	public static final int act_evaluation_history = 0x7f0b0037;

	public static final int act_evaluation_history_item_child = 0x7f0b0038;

	public static final int act_evaluation_history_item_group = 0x7f0b0039;

	public static final int act_evaluation_new = 0x7f0b003a;

	public static final int act_evaluation_new_item = 0x7f0b003b;

	public static final int act_evaluation_recommend_course = 0x7f0b003c;

	public static final int act_evaluation_recommend_course_item = 0x7f0b003d;

	public static final int act_evaluation_result_new_old = 0x7f0b003e;

	public static final int act_evaluation_result_new_old_header = 0x7f0b003f;

	public static final int act_evaluation_result_new_old_item = 0x7f0b0040;

	public static final int act_evaluation_result_new_old_item_item = 0x7f0b0041;

	public static final int act_exam_analysis_detail = 0x7f0b0042;

	public static final int act_exam_doing = 0x7f0b0043;

	public static final int act_exam_doing_zd = 0x7f0b0044;

	public static final int act_exam_start = 0x7f0b0045;

	public static final int act_font_size = 0x7f0b0046;

	public static final int act_grassroots_star = 0x7f0b0047;

	public static final int act_historical_report = 0x7f0b0048;

	public static final int act_historical_report_item = 0x7f0b0049;

	public static final int act_information = 0x7f0b004a;

	public static final int act_live_end = 0x7f0b004b;

	public static final int act_live_full_show_item = 0x7f0b004c;

	public static final int act_live_list = 0x7f0b004d;

	public static final int act_live_manage = 0x7f0b004e;

	public static final int act_live_my_focus = 0x7f0b004f;

	/**
	 * Because every value is a constant expression, a field such as this can serve as a case label
	 * in a switch over an int. Two case labels with equal values would not compile, and since the
	 * values here rise by one from each entry to the next, no two fields share a value.
	 */
	public static final int act_live_play = 0x7f0b0050;

	public static final int act_live_play_comment = 0x7f0b0051;

	public static final int act_live_play_file_popup = 0x7f0b0052;

	public static final int act_live_play_ppt_item = 0x7f0b0053;

	public static final int act_live_play_stub = 0x7f0b0054;

	public static final int act_live_select_file = 0x7f0b0055;

	public static final int act_live_show_item = 0x7f0b0056;

	public static final int act_more_section_course = 0x7f0b0057;

	public static final int act_my_class = 0x7f0b0058;

	public static final int act_notification = 0x7f0b0059;

	public static final int act_online_service = 0x7f0b005a;

	public static final int act_post_topic = 0x7f0b005b;

	public static final int act_post_vote = 0x7f0b005c;

	public static final int act_post_vote_choice_item = 0x7f0b005d;

	public static final int act_post_vote_choose_type = 0x7f0b005e;

	public static final int act_post_vote_choose_type_item = 0x7f0b005f;

	public static final int act_postaskquestion = 0x7f0b0060;

	public static final int act_search_data = 0x7f0b0061;

	public static final int act_series_header = 0x7f0b0062;

	public static final int act_show_image = 0x7f0b0063;

	public static final int act_single_chooser = 0x7f0b0064;

	public static final int act_study_collection = 0x7f0b0065;

	public static final int act_study_statistical_item = 0x7f0b0066;

	public static final int act_task_detail_info = 0x7f0b0067;

	public static final int act_task_feedback_detail = 0x7f0b0068;

	public static final int act_task_multiple_form_detail = 0x7f0b0069;

	public static final int act_theme = 0x7f0b006a;

	public static final int act_todotask_detail = 0x7f0b006b;

	public static final int act_up_user = 0x7f0b006c;

	public static final int act_upload_data = 0x7f0b006d;

	public static final int act_video = 0x7f0b006e;

	/**
	 * 0x6f is 6 * 16 + 15 = 111, the position of this name in the sequence.
	 */
	public static final int activities_activity = 0x7f0b006f;

	public static final int all_course_activity = 0x7f0b0070;

	public static final int all_course_activity_content_item = 0x7f0b0071;

	public static final int all_course_activity_content_item_label = 0x7f0b0072;

	public static final int all_course_activity_item = 0x7f0b0073;

	public static final int answer_analysis_fragment = 0x7f0b0074;

	public static final int answer_detail_activity = 0x7f0b0075;

	public static final int answer_detail_activity_header = 0x7f0b0076;

	public static final int appreciate_notice_fragment = 0x7f0b0077;

	public static final int asr_result_edit_dialog = 0x7f0b0078;

	public static final int award_notice_fragment = 0x7f0b0079;

	public static final int bind_auth_phone_activity = 0x7f0b007a;

	public static final int bottom_menu_dialog = 0x7f0b007b;

	public static final int bottom_menu_dialog_item = 0x7f0b007c;

	public static final int bottom_select_dialog = 0x7f0b007d;

	public static final int bottom_select_dialog_item = 0x7f0b007e;

	public static final int calendar_month_view = 0x7f0b007f;

	public static final int calendar_month_view_item = 0x7f0b0080;

	public static final int calendar_view = 0x7f0b0081;

	public static final int calendar_view_item = 0x7f0b0082;

	public static final int calendar_week_view = 0x7f0b0083;

	public static final int calendar_week_view_item = 0x7f0b0084;

	public static final int cameraview_layout_focus_marker = 0x7f0b0085;

	public static final int cameraview_surface_view = 0x7f0b0086;

	public static final int cameraview_texture_view = 0x7f0b0087;

	public static final int certificate_share_dialog = 0x7f0b0088;

	public static final int change_password_activity = 0x7f0b0089;

	public static final int check_company_activity = 0x7f0b008a;

	public static final int check_confirm_dialog = 0x7f0b008b;

	public static final int choice_item_list_activity = 0x7f0b008c;

	public static final int choice_item_list_dialog = 0x7f0b008d;

	public static final int choice_list_dialog_item = 0x7f0b008e;

	public static final int circle_content_tab_fragment = 0x7f0b008f;

	public static final int circle_home_encyclopedia_item = 0x7f0b0090;

	public static final int circle_manager_activity = 0x7f0b0091;

	public static final int circle_picker = 0x7f0b0092;

	public static final int circle_picker_item = 0x7f0b0093;

	public static final int circle_post_menu_dialog = 0x7f0b0094;

	public static final int circle_question_info_activity = 0x7f0b0095;

	public static final int circle_question_info_activity_header = 0x7f0b0096;

	public static final int circle_question_info_activity_item = 0x7f0b0097;

	public static final int circle_search_content_activity = 0x7f0b0098;

	public static final int circle_tab_fragment = 0x7f0b0099;

	public static final int circle_tab_fragment_header = 0x7f0b009a;

	public static final int circle_topic_inco_activity_head = 0x7f0b009b;

	public static final int circle_topic_info_activity = 0x7f0b009c;

	public static final int circle_vote_info_activity_header = 0x7f0b009d;

	public static final int class_action_fragment = 0x7f0b009e;

	public static final int class_action_fragment_header = 0x7f0b009f;

	public static final int class_action_fragment_item = 0x7f0b00a0;

	public static final int class_activity = 0x7f0b00a1;

	public static final int class_answer_detail_activity = 0x7f0b00a2;

	public static final int class_application_form_edit_activity = 0x7f0b00a3;

	public static final int class_course_detail_activity = 0x7f0b00a4;

	public static final int class_course_list_activity = 0x7f0b00a5;

	public static final int class_course_teacher_item = 0x7f0b00a6;

	public static final int class_fragment = 0x7f0b00a7;

	public static final int class_group_coin_activity = 0x7f0b00a8;

	public static final int class_group_coin_activity_item = 0x7f0b00a9;

	public static final int class_group_fragment = 0x7f0b00aa;

	public static final int class_group_fragment_header = 0x7f0b00ab;

	public static final int class_group_fragment_item = 0x7f0b00ac;

	public static final int class_group_members_activity = 0x7f0b00ad;

	public static final int class_group_members_activity_item = 0x7f0b00ae;

	public static final int class_group_rank_activity = 0x7f0b00af;

	public static final int class_group_rank_group_fragment = 0x7f0b00b0;

	public static final int class_group_rank_group_fragment_item = 0x7f0b00b1;

	public static final int class_group_rank_personal_fragment = 0x7f0b00b2;

	public static final int class_info_fragment = 0x7f0b00b3;

	public static final int class_interactive_activity = 0x7f0b00b4;

	public static final int class_interactive_fragment = 0x7f0b00b5;

	public static final int class_invoice_element = 0x7f0b00b6;

	public static final int class_matter_activity = 0x7f0b00b7;

	public static final int class_member_list_activity = 0x7f0b00b8;

	public static final int class_multiple_pictures_element = 0x7f0b00b9;

	public static final int class_my_integral_activity = 0x7f0b00ba;

	public static final int class_my_integral_activity_item = 0x7f0b00bb;

	public static final int class_notice_activity = 0x7f0b00bc;

	public static final int class_notice_fragment = 0x7f0b00bd;

	public static final int class_notification_activity = 0x7f0b00be;

	public static final int class_photo_element = 0x7f0b00bf;

	public static final int class_post_answer_activity = 0x7f0b00c0;

	public static final int class_post_question_activity = 0x7f0b00c1;

	public static final int class_post_topic_activity = 0x7f0b00c2;

	public static final int class_post_vote_activity = 0x7f0b00c3;

	public static final int class_question_info_activity = 0x7f0b00c4;

	/**
	 * 0xc5 is 12 * 16 + 5 = 197. To read the entry number back from a full value, use id & 0xffff,
	 * which here yields 197 with the 0x7f0b half masked away.
	 */
	public static final int class_question_info_head = 0x7f0b00c5;

	public static final int class_question_list_fragment = 0x7f0b00c6;

	public static final int class_search_activity = 0x7f0b00c7;

	public static final int class_separate_comment = 0x7f0b00c8;

	public static final int class_set_reward_dialog = 0x7f0b00c9;

	public static final int class_sex_element = 0x7f0b00ca;

	public static final int class_sex_element_item = 0x7f0b00cb;

	public static final int class_sign_user_statistics_fragment = 0x7f0b00cc;

	public static final int class_statistical_activity = 0x7f0b00cd;

	public static final int class_statistical_fragment = 0x7f0b00ce;

	public static final int class_statistical_list_activity = 0x7f0b00cf;

	public static final int class_statistics_activity = 0x7f0b00d0;

	public static final int class_statistics_fragment = 0x7f0b00d1;

	public static final int class_statistics_fragment_sign = 0x7f0b00d2;

	public static final int class_statistics_fragment_sign_item = 0x7f0b00d3;

	public static final int class_statistics_fragment_study = 0x7f0b00d4;

	public static final int class_statistics_fragment_study_head = 0x7f0b00d5;

	public static final int class_statistics_fragment_study_item = 0x7f0b00d6;

	public static final int class_task_list_activity = 0x7f0b00d7;

	public static final int class_text_element = 0x7f0b00d8;

	public static final int class_topic_info_activity = 0x7f0b00d9;

	public static final int class_vote_info_activity = 0x7f0b00da;

	public static final int class_vote_info_head = 0x7f0b00db;

	public static final int class_vote_list_fragment = 0x7f0b00dc;

	public static final int collection_search_activity = 0x7f0b00dd;

	public static final int comment_dialog = 0x7f0b00de;

	public static final int comment_dialog_course_item = 0x7f0b00df;

	public static final int comment_dialog_emoji_page = 0x7f0b00e0;

	public static final int comment_dialog_emoji_page_item = 0x7f0b00e1;

	public static final int comment_dialog_picture_item = 0x7f0b00e2;

	public static final int comment_notice_fragment = 0x7f0b00e3;

	public static final int confirm_dialog = 0x7f0b00e4;

	public static final int copy_read_user_list_fragment = 0x7f0b00e5;

	public static final int copy_user_list_activity = 0x7f0b00e6;

	public static final int course_blocl_list_activity = 0x7f0b00e7;

	public static final int course_exercises_result_activity = 0x7f0b00e8;

	public static final int course_expandable_item = 0x7f0b00e9;

	public static final int course_grade = 0x7f0b00ea;

	public static final int course_head = 0x7f0b00eb;

	public static final int course_info_activity = 0x7f0b00ec;

	public static final int course_info_activity_head = 0x7f0b00ed;

	public static final int course_list_in_type_activity = 0x7f0b00ee;

	public static final int course_midd = 0x7f0b00ef;

	public static final int course_package_content_comment_head = 0x7f0b00f0;

	public static final int course_package_content_course_section_item = 0x7f0b00f1;

	public static final int course_package_content_section_head = 0x7f0b00f2;

	public static final int course_package_info_activity = 0x7f0b00f3;

	public static final int course_package_info_activity_head = 0x7f0b00f4;

	public static final int course_read_progress_popup = 0x7f0b00f5;

	public static final int course_theme_activity = 0x7f0b00f6;

	public static final int course_theme_activity_header = 0x7f0b00f7;

	public static final int course_theme_activity_item = 0x7f0b00f8;

	public static final int course_type_activity = 0x7f0b00f9;

	public static final int course_unfinish_exam_dialog = 0x7f0b00fa;

	public static final int create_invoice_activity = 0x7f0b00fb;

	public static final int create_invoice_confirm_dialog = 0x7f0b00fc;

	public static final int crop_image_activity = 0x7f0b00fd;

	public static final int crop_image_view = 0x7f0b00fe;

	/**
	 * 0xff is 255, the largest entry number that fits in the lowest byte of the 16-bit entry
	 * field.
	 */
	public static final int custom_dialog = 0x7f0b00ff;

	/**
	 * 255 + 1 carries into the third hex digit and gives 0x0100, which is 256. The carry stays
	 * inside the low 16 bits, so (id >>> 16) & 0xff still gives 0x0b, which is 11.
	 */
	public static final int custom_screen = 0x7f0b0100;

	public static final int custom_tab = 0x7f0b0101;

	public static final int data_column_info_activity = 0x7f0b0102;

	public static final int data_column_search_activity = 0x7f0b0103;

	public static final int date_column_fragment = 0x7f0b0104;

	public static final int date_time_picker_dialog = 0x7f0b0105;

	public static final int department_activity = 0x7f0b0106;

	public static final int department_position_list_activity = 0x7f0b0107;

	public static final int department_position_list_activity_item = 0x7f0b0108;

	public static final int design_bottom_navigation_item = 0x7f0b0109;

	public static final int design_bottom_sheet_dialog = 0x7f0b010a;

	public static final int design_layout_snackbar = 0x7f0b010b;

	public static final int design_layout_snackbar_include = 0x7f0b010c;

	public static final int design_layout_tab_icon = 0x7f0b010d;

	public static final int design_layout_tab_text = 0x7f0b010e;

	public static final int design_menu_item_action_area = 0x7f0b010f;

	public static final int design_navigation_item = 0x7f0b0110;

	public static final int design_navigation_item_header = 0x7f0b0111;

	public static final int design_navigation_item_separator = 0x7f0b0112;

	public static final int design_navigation_item_subheader = 0x7f0b0113;

	public static final int design_navigation_menu = 0x7f0b0114;

	public static final int design_navigation_menu_item = 0x7f0b0115;

	public static final int design_text_input_end_icon = 0x7f0b0116;

	public static final int design_text_input_start_icon = 0x7f0b0117;

	public static final int dialog_daily_score = 0x7f0b0118;

	public static final int dialog_live_anchor_info = 0x7f0b0119;

	public static final int dialog_live_make_appointment = 0x7f0b011a;

	public static final int download_activity = 0x7f0b011b;

	public static final int download_activity_item = 0x7f0b011c;

	public static final int element_multiple_text_viewholder = 0x7f0b011d;

	public static final int element_photo_selector_viewholder = 0x7f0b011e;

	public static final int element_single_chooser_viewholder = 0x7f0b011f;

	public static final int element_single_text_viewholder = 0x7f0b0120;

	/**
	 * 0x121 is 256 + 32 + 1 = 289.
	 */
	public static final int empty_view = 0x7f0b0121;

	public static final int encyclopedias_activity = 0x7f0b0122;

	public static final int exam_analysis_activity = 0x7f0b0123;

	public static final int exam_analysis_activity_item = 0x7f0b0124;

	public static final int exam_catalog_dialog = 0x7f0b0125;

	public static final int exam_catelog_dialog_item = 0x7f0b0126;

	public static final int exam_history_activity = 0x7f0b0127;

	public static final int exam_history_activity_header = 0x7f0b0128;

	public static final int exam_history_activity_item = 0x7f0b0129;

	public static final int exam_lab_activity = 0x7f0b012a;

	public static final int exam_lab_activity_item = 0x7f0b012b;

	public static final int exam_lab_search_activity = 0x7f0b012c;

	public static final int exam_option_helper_item = 0x7f0b012d;

	public static final int exam_page_helper_item = 0x7f0b012e;

	public static final int exam_page_helper_item_edit_text = 0x7f0b012f;

	public static final int exam_page_helper_item_text_view = 0x7f0b0130;

	public static final int exam_resit_list_activity = 0x7f0b0131;

	public static final int exam_resit_list_activity_item = 0x7f0b0132;

	public static final int exam_result_activity = 0x7f0b0133;

	public static final int exam_submit_record_activity = 0x7f0b0134;

	public static final int exam_submit_record_list_fragment = 0x7f0b0135;

	public static final int exam_submit_record_search_activity = 0x7f0b0136;

	public static final int experience_activity = 0x7f0b0137;

	public static final int expression_gridview = 0x7f0b0138;

	public static final int fill_in_code_activity = 0x7f0b0139;

	public static final int find_password_activity = 0x7f0b013a;

	public static final int float_live_player = 0x7f0b013b;

	public static final int forget_password_activity = 0x7f0b013c;

	public static final int fragment_date = 0x7f0b013d;

	public static final int fragment_time = 0x7f0b013e;

	public static final int frg_activitys = 0x7f0b013f;

	public static final int frg_all_activitys = 0x7f0b0140;

	public static final int frg_all_data = 0x7f0b0141;

	public static final int frg_course_collection = 0x7f0b0142;

	public static final int frg_course_library = 0x7f0b0143;

	public static final int frg_course_package_chapter = 0x7f0b0144;

	public static final int frg_course_package_comment = 0x7f0b0145;

	public static final int frg_course_rank = 0x7f0b0146;

	public static final int frg_data_collection = 0x7f0b0147;

	public static final int frg_display_image = 0x7f0b0148;

	public static final int frg_enterprise_todofragment = 0x7f0b0149;

	public static final int frg_live_upload_file = 0x7f0b014a;

	public static final int frg_my_comment_page = 0x7f0b014b;

	public static final int frg_my_data = 0x7f0b014c;

	public static final int frg_myclass = 0x7f0b014d;

	public static final int frg_myparticipate_activitys = 0x7f0b014e;

	public static final int frg_recommend = 0x7f0b014f;

	public static final int frg_recommend_type_1 = 0x7f0b0150;

	public static final int frg_recommend_type_1_item = 0x7f0b0151;

	public static final int frg_recommend_type_2 = 0x7f0b0152;

	public static final int frg_recommend_type_2_item = 0x7f0b0153;

	public static final int frg_recommend_type_3 = 0x7f0b0154;

	public static final int frg_recommend_type_4 = 0x7f0b0155;

	public static final int frg_recommend_type_4_item = 0x7f0b0156;

	public static final int frg_recommend_type_5 = 0x7f0b0157;

	public static final int frg_star_students = 0x7f0b0158;

	public static final int frg_task = 0x7f0b0159;

	public static final int frg_teacher_course_standard = 0x7f0b015a;

	public static final int frg_teacher_info_standard = 0x7f0b015b;

	public static final int frg_teacher_series_standard = 0x7f0b015c;

	public static final int frg_topic_collection = 0x7f0b015d;

	public static final int game_certificate_dialog = 0x7f0b015e;

	public static final int game_certificate_dialog_item = 0x7f0b015f;

	public static final int game_detail_dialog = 0x7f0b0160;

	public static final int game_detail_dialog_item = 0x7f0b0161;

	public static final int game_detail_rule_dialog = 0x7f0b0162;

	public static final int game_discuss_activity = 0x7f0b0163;

	public static final int game_download_activity = 0x7f0b0164;

	public static final int game_download_activity_item = 0x7f0b0165;

	public static final int game_info_activity = 0x7f0b0166;

	public static final int game_list_activity = 0x7f0b0167;

	public static final int game_list_fragment = 0x7f0b0168;

	public static final int game_list_fragment_item = 0x7f0b0169;

	public static final int game_map_activity = 0x7f0b016a;

	public static final int game_map_activity_item = 0x7f0b016b;

	public static final int game_map_activity_map_item_big = 0x7f0b016c;

	public static final int game_map_activity_map_item_line = 0x7f0b016d;

	public static final int game_map_activity_map_item_small = 0x7f0b016e;

	public static final int game_map_select_station_dialog = 0x7f0b016f;

	public static final int game_map_select_station_dialog_item = 0x7f0b0170;

	public static final int game_result_activity = 0x7f0b0171;

	public static final int game_result_activity_head = 0x7f0b0172;

	public static final int game_result_activity_item = 0x7f0b0173;

	public static final int game_result_analysis_activity = 0x7f0b0174;

	public static final int gaming_activity = 0x7f0b0175;

	public static final int gaming_fragment = 0x7f0b0176;

	public static final int gaming_stop_dialog = 0x7f0b0177;

	public static final int group_gift_activity = 0x7f0b0178;

	public static final int group_gift_detail_activity = 0x7f0b0179;

	public static final int group_gift_exchange_history_fragment_item = 0x7f0b017a;

	public static final int group_gift_list_fragment = 0x7f0b017b;

	public static final int group_gift_list_fragment_item = 0x7f0b017c;

	public static final int group_guide_view = 0x7f0b017d;

	public static final int group_integral_rank_fragment = 0x7f0b017e;

	public static final int group_integral_rank_fragment_item = 0x7f0b017f;

	public static final int group_leader_activity = 0x7f0b0180;

	public static final int group_leader_activity_item = 0x7f0b0181;

	public static final int group_leader_activity_item_item = 0x7f0b0182;

	public static final int group_rules_activity = 0x7f0b0183;

	public static final int group_task_detail_activity = 0x7f0b0184;

	public static final int group_update_activity = 0x7f0b0185;

	public static final int group_update_activity_item = 0x7f0b0186;

	public static final int guide_page_activity = 0x7f0b0187;

	public static final int gv_upload_label_item = 0x7f0b0188;

	/**
	 * 0x189 is 256 + 128 + 9 = 393. A name that starts with a digit after a letter, as here, is a
	 * valid Java identifier.
	 */
	public static final int h5_activity = 0x7f0b0189;

	public static final int had_learn_course_activity = 0x7f0b018a;

	public static final int had_learn_course_activity_item = 0x7f0b018b;

	public static final int head_data = 0x7f0b018c;

	public static final int head_data_content = 0x7f0b018d;

	public static final int head_user = 0x7f0b018e;

	public static final int header_activity_info = 0x7f0b018f;

	public static final int header_course = 0x7f0b0190;

	public static final int header_course_top = 0x7f0b0191;

	public static final int header_data_info = 0x7f0b0192;

	public static final int header_data_tab = 0x7f0b0193;

	public static final int header_pass_course = 0x7f0b0194;

	public static final int header_students_info = 0x7f0b0195;

	public static final int hms_download_progress = 0x7f0b0196;

	public static final int home_activity = 0x7f0b0197;

	public static final int home_celebrity_fragment = 0x7f0b0198;

	public static final int home_circle_fragment = 0x7f0b0199;

	public static final int home_company_fragment = 0x7f0b019a;

	public static final int home_message_fragment = 0x7f0b019b;

	public static final int home_mine_fragment = 0x7f0b019c;

	public static final int home_mine_fragment_item = 0x7f0b019d;

	public static final int home_service_fragment = 0x7f0b019e;

	public static final int home_study_fragment = 0x7f0b019f;

	public static final int hwpush_buttons_layout = 0x7f0b01a0;

	public static final int hwpush_icons_layout = 0x7f0b01a1;

	public static final int hwpush_layout2 = 0x7f0b01a2;

	public static final int hwpush_layout4 = 0x7f0b01a3;

	public static final int hwpush_layout7 = 0x7f0b01a4;

	public static final int hwpush_layout8 = 0x7f0b01a5;

	public static final int image_captcha_dialog = 0x7f0b01a6;

	public static final int improve_user_info_activity = 0x7f0b01a7;

	public static final int income_report_detail_activity = 0x7f0b01a8;

	public static final int income_report_detail_activity_header = 0x7f0b01a9;

	public static final int income_report_detail_activity_item = 0x7f0b01aa;

	public static final int income_report_list_activity = 0x7f0b01ab;

	public static final int income_report_list_activity_item = 0x7f0b01ac;

	public static final int income_report_notice_activity = 0x7f0b01ad;

	public static final int income_report_submit_confirm_dialog = 0x7f0b01ae;

	public static final int information_activity_item_pic_none = 0x7f0b01af;

	public static final int information_activity_item_pic_one_two = 0x7f0b01b0;

	public static final int information_activity_item_pic_three = 0x7f0b01b1;

	public static final int information_fragment = 0x7f0b01b2;

	public static final int invoice_detail_activity = 0x7f0b01b3;

	public static final int invoice_element_result_item = 0x7f0b01b4;

	public static final int item_course_picker = 0x7f0b01b5;

	public static final int item_topic_course = 0x7f0b01b6;

	public static final int joined_circle_fragment = 0x7f0b01b7;

	public static final int joined_class_list_activity = 0x7f0b01b8;

	public static final int joined_class_list_activity_item = 0x7f0b01b9;

	public static final int jpush_popwin_layout = 0x7f0b01ba;

	public static final int jpush_webview_layout = 0x7f0b01bb;

	public static final int language_activity = 0x7f0b01bc;

	public static final int layout_big_image = 0x7f0b01bd;

	public static final int layout_image = 0x7f0b01be;

	/**
	 * The compiler copies these constant values into each class that uses them. If a number here
	 * is changed, any class compiled against the old number keeps it until that class is compiled
	 * again.
	 */
	public static final int layout_voice_circle_topic = 0x7f0b01bf;

	public static final int listview_exam_option_item = 0x7f0b01c0;

	public static final int listview_multiple_chooser_item = 0x7f0b01c1;

	public static final int listview_single_chooser_item = 0x7f0b01c2;

	public static final int listview_taskdetail_item = 0x7f0b01c3;

	public static final int live_notice_activity = 0x7f0b01c4;

	public static final int live_player = 0x7f0b01c5;

	public static final int live_show_activity = 0x7f0b01c6;

	public static final int live_show_activity_task_item = 0x7f0b01c7;

	public static final int ll_recording_widget = 0x7f0b01c8;

	public static final int ll_select_image_item = 0x7f0b01c9;

	public static final int ll_select_image_item2 = 0x7f0b01ca;

	public static final int ll_select_image_item3 = 0x7f0b01cb;

	public static final int ll_select_video_item = 0x7f0b01cc;

	public static final int loading_dialog = 0x7f0b01cd;

	public static final int login_activity = 0x7f0b01ce;

	public static final int lv_activitys_item = 0x7f0b01cf;

	public static final int lv_announcement_item = 0x7f0b01d0;

	public static final int lv_appreciate_notice_item = 0x7f0b01d1;

	public static final int lv_attenhistory_item = 0x7f0b01d2;

	public static final int lv_award_notice_item = 0x7f0b01d3;

	public static final int lv_banned_post_user_item1 = 0x7f0b01d4;

	public static final int lv_banned_post_user_item2 = 0x7f0b01d5;

	public static final int lv_childercoures_items = 0x7f0b01d6;

	public static final int lv_circle_answer_item = 0x7f0b01d7;

	public static final int lv_circle_my_comment_item = 0x7f0b01d8;

	public static final int lv_circle_question_item = 0x7f0b01d9;

	public static final int lv_circle_topic_item = 0x7f0b01da;

	public static final int lv_circle_vote_item = 0x7f0b01db;

	public static final int lv_class_course_item = 0x7f0b01dc;

	public static final int lv_class_enclosure_item = 0x7f0b01dd;

	public static final int lv_class_event_statistics_item = 0x7f0b01de;

	public static final int lv_class_interactive_question_item = 0x7f0b01df;

	public static final int lv_class_interactive_vote_item = 0x7f0b01e0;

	public static final int lv_class_introductions_item = 0x7f0b01e1;

	public static final int lv_class_item = 0x7f0b01e2;

	public static final int lv_class_matter_item = 0x7f0b01e3;

	public static final int lv_class_member_item = 0x7f0b01e4;

	public static final int lv_class_notice_item1 = 0x7f0b01e5;

	public static final int lv_class_notice_item2 = 0x7f0b01e6;

	public static final int lv_class_notification_item = 0x7f0b01e7;

	public static final int lv_class_question_item = 0x7f0b01e8;

	public static final int lv_class_sign_user_statistics_item = 0x7f0b01e9;

	public static final int lv_class_statistical_head = 0x7f0b01ea;

	public static final int lv_class_statistical_item = 0x7f0b01eb;

	public static final int lv_class_task_item = 0x7f0b01ec;

	public static final int lv_class_vote_item = 0x7f0b01ed;

	public static final int lv_comment_notice_item = 0x7f0b01ee;

	public static final int lv_comments2_item = 0x7f0b01ef;

	public static final int lv_course_activity_item = 0x7f0b01f0;

	public static final int lv_course_enclosure_item = 0x7f0b01f1;

	public static final int lv_course_item = 0x7f0b01f2;

	public static final int lv_course_rank_item = 0x7f0b01f3;

	public static final int lv_course_section_course_item = 0x7f0b01f4;

	public static final int lv_course_section_item = 0x7f0b01f5;

	public static final int lv_data_column_header = 0x7f0b01f6;

	public static final int lv_data_column_info_header = 0x7f0b01f7;

	public static final int lv_data_column_item = 0x7f0b01f8;

	public static final int lv_data_item = 0x7f0b01f9;

	public static final int lv_date_sign_statistical_item = 0x7f0b01fa;

	public static final int lv_election_item = 0x7f0b01fb;

	public static final int lv_end_task_item = 0x7f0b01fc;

	public static final int lv_exam_submit_record_item = 0x7f0b01fd;

	public static final int lv_income_report_notice_item = 0x7f0b01fe;

	/**
	 * 0x1ff is 511, the last entry before the entry number needs a third hex digit of 2.
	 */
	public static final int lv_inspectors_task_progress_item = 0x7f0b01ff;

	/**
	 * 0x200 is 512, continuing the one-step increase across the boundary after 0x1ff.
	 */
	public static final int lv_inspectors_task_user_item = 0x7f0b0200;

	public static final int lv_joined_circle_item = 0x7f0b0201;

	public static final int lv_live_course_item = 0x7f0b0202;

	public static final int lv_live_item = 0x7f0b0203;

	public static final int lv_live_my_focused_item = 0x7f0b0204;

	public static final int lv_live_notice_item = 0x7f0b0205;

	public static final int lv_live_playback_item = 0x7f0b0206;

	public static final int lv_live_resource_item = 0x7f0b0207;

	public static final int lv_mention_me_notice_item = 0x7f0b0208;

	public static final int lv_more_notice_item = 0x7f0b0209;

	public static final int lv_my_data_item = 0x7f0b020a;

	public static final int lv_myclass_qa_item = 0x7f0b020b;

	public static final int lv_no_score_item = 0x7f0b020c;

	public static final int lv_none_item = 0x7f0b020d;

	public static final int lv_not_joined_circle_item = 0x7f0b020e;

	public static final int lv_notice_center_head = 0x7f0b020f;

	public static final int lv_notice_center_head_item1 = 0x7f0b0210;

	public static final int lv_notice_center_head_item2 = 0x7f0b0211;

	public static final int lv_notice_center_item = 0x7f0b0212;

	public static final int lv_person_statistical_head = 0x7f0b0213;

	public static final int lv_personal_data_item = 0x7f0b0214;

	public static final int lv_practise_item = 0x7f0b0215;

	public static final int lv_recom_item = 0x7f0b0216;

	public static final int lv_recommend_course_item = 0x7f0b0217;

	public static final int lv_scored_item = 0x7f0b0218;

	public static final int lv_select_user_item = 0x7f0b0219;

	public static final int lv_sign_in_class_statistical_item = 0x7f0b021a;

	public static final int lv_sign_in_person_statistical_head = 0x7f0b021b;

	public static final int lv_sign_in_person_statistical_item = 0x7f0b021c;

	public static final int lv_sorkstation_search_result_item = 0x7f0b021d;

	public static final int lv_star_students_item = 0x7f0b021e;

	public static final int lv_stdinfo_item = 0x7f0b021f;

	public static final int lv_supervise_select_user_item = 0x7f0b0220;

	public static final int lv_supervise_study_header = 0x7f0b0221;

	public static final int lv_task_notice_item1 = 0x7f0b0222;

	/**
	 * A worked split of 0x7f0b0223: (id >>> 24) & 0xff gives 0x7f, (id >>> 16) & 0xff gives 0x0b,
	 * and id & 0xffff gives 0x223, which is 2 * 256 + 35 = 547.
	 */
	public static final int lv_task_notice_item2 = 0x7f0b0223;

	public static final int lv_theme_item_in_series = 0x7f0b0224;

	public static final int lv_theme_item_in_type = 0x7f0b0225;

	public static final int lv_todotask_item = 0x7f0b0226;

	public static final int lv_up_user_item1 = 0x7f0b0227;

	public static final int lv_up_user_item2 = 0x7f0b0228;

	public static final int lv_work_notice_item = 0x7f0b0229;

	public static final int lv_work_score_rank_item = 0x7f0b022a;

	public static final int lv_worker_select_user_item = 0x7f0b022b;

	public static final int lv_workstation_comment_item = 0x7f0b022c;

	public static final int lv_workstation_file_item = 0x7f0b022d;

	public static final int make_order_activity = 0x7f0b022e;

	public static final int medals_activity = 0x7f0b022f;

	public static final int medals_activity_item = 0x7f0b0230;

	public static final int medals_list_activity = 0x7f0b0231;

	public static final int medals_list_activity_item = 0x7f0b0232;

	public static final int medals_rules_activity = 0x7f0b0233;

	public static final int member_complete_statistical_activity = 0x7f0b0234;

	public static final int mention_me_notice_fragment = 0x7f0b0235;

	public static final int more_activity = 0x7f0b0236;

	public static final int more_notice_activity = 0x7f0b0237;

	public static final int more_person_info_activity = 0x7f0b0238;

	public static final int more_recommend_activity = 0x7f0b0239;

	public static final int more_sign_in_person_statistical_activity = 0x7f0b023a;

	public static final int mtrl_alert_dialog = 0x7f0b023b;

	public static final int mtrl_alert_dialog_actions = 0x7f0b023c;

	public static final int mtrl_alert_dialog_title = 0x7f0b023d;

	public static final int mtrl_alert_select_dialog_item = 0x7f0b023e;

	public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b023f;

	public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b0240;

	public static final int mtrl_calendar_day = 0x7f0b0241;

	public static final int mtrl_calendar_day_of_week = 0x7f0b0242;

	public static final int mtrl_calendar_days_of_week = 0x7f0b0243;

	public static final int mtrl_calendar_horizontal = 0x7f0b0244;

	public static final int mtrl_calendar_month = 0x7f0b0245;

	public static final int mtrl_calendar_month_labeled = 0x7f0b0246;

	public static final int mtrl_calendar_month_navigation = 0x7f0b0247;

	public static final int mtrl_calendar_months = 0x7f0b0248;

	public static final int mtrl_calendar_vertical = 0x7f0b0249;

	public static final int mtrl_calendar_year = 0x7f0b024a;

	public static final int mtrl_layout_snackbar = 0x7f0b024b;

	public static final int mtrl_layout_snackbar_include = 0x7f0b024c;

	public static final int mtrl_picker_actions = 0x7f0b024d;

	public static final int mtrl_picker_dialog = 0x7f0b024e;

	public static final int mtrl_picker_fullscreen = 0x7f0b024f;

	public static final int mtrl_picker_header_dialog = 0x7f0b0250;

	public static final int mtrl_picker_header_fullscreen = 0x7f0b0251;

	public static final int mtrl_picker_header_selection_text = 0x7f0b0252;

	public static final int mtrl_picker_header_title_text = 0x7f0b0253;

	public static final int mtrl_picker_header_toggle = 0x7f0b0254;

	/**
	 * 0x255 is 2 * 256 + 5 * 16 + 5 = 597.
	 */
	public static final int mtrl_picker_text_input_date = 0x7f0b0255;

	public static final int mtrl_picker_text_input_date_range = 0x7f0b0256;

	public static final int multi_level_choice_element = 0x7f0b0257;

	public static final int multi_level_choice_element_text_item = 0x7f0b0258;

	public static final int my_collection_activity = 0x7f0b0259;

	public static final int my_comment_activity = 0x7f0b025a;

	public static final int my_comment_activity_item = 0x7f0b025b;

	public static final int my_credits_activity = 0x7f0b025c;

	public static final int my_credits_activity_filter_item = 0x7f0b025d;

	public static final int my_credits_activity_item = 0x7f0b025e;

	public static final int my_credits_desc_activity = 0x7f0b025f;

	public static final int my_dynamic_activity = 0x7f0b0260;

	public static final int my_friend_activity = 0x7f0b0261;

	public static final int my_integral_activity = 0x7f0b0262;

	public static final int my_integral_fragment = 0x7f0b0263;

	public static final int my_integral_fragment_award_item = 0x7f0b0264;

	public static final int my_integral_fragment_level_head = 0x7f0b0265;

	public static final int my_integral_fragment_level_item = 0x7f0b0266;

	public static final int my_integral_fragment_rule_item = 0x7f0b0267;

	public static final int my_integral_fragment_source_by_month_item = 0x7f0b0268;

	public static final int my_integral_fragment_source_item = 0x7f0b0269;

	public static final int my_integral_source_switch_dialog = 0x7f0b026a;

	public static final int my_live_list_dialog = 0x7f0b026b;

	public static final int my_live_list_dialog_item = 0x7f0b026c;

	public static final int no_score_fragment = 0x7f0b026d;

	public static final int not_exam_analysis_activity = 0x7f0b026e;

	public static final int not_exam_result_activity = 0x7f0b026f;

	public static final int not_joined_circle_fragment = 0x7f0b0270;

	public static final int note_item = 0x7f0b0271;

	public static final int notice_center_fragment = 0x7f0b0272;

	public static final int notice_center_top_item1 = 0x7f0b0273;

	public static final int notice_center_top_item2 = 0x7f0b0274;

	public static final int notice_type_activity = 0x7f0b0275;

	public static final int notification_action = 0x7f0b0276;

	public static final int notification_action_tombstone = 0x7f0b0277;

	public static final int notification_media_action = 0x7f0b0278;

	public static final int notification_media_cancel_action = 0x7f0b0279;

	public static final int notification_template_big_media = 0x7f0b027a;

	public static final int notification_template_big_media_custom = 0x7f0b027b;

	public static final int notification_template_big_media_narrow = 0x7f0b027c;

	public static final int notification_template_big_media_narrow_custom = 0x7f0b027d;

	public static final int notification_template_custom_big = 0x7f0b027e;

	public static final int notification_template_icon_group = 0x7f0b027f;

	public static final int notification_template_lines_media = 0x7f0b0280;

	public static final int notification_template_media = 0x7f0b0281;

	public static final int notification_template_media_custom = 0x7f0b0282;

	public static final int notification_template_part_chronometer = 0x7f0b0283;

	public static final int notification_template_part_time = 0x7f0b0284;

	public static final int opinion_type_item = 0x7f0b0285;

	public static final int order_info_activity = 0x7f0b0286;

	/**
	 * 0x287 is 2 * 256 + 8 * 16 + 7 = 647.
	 */
	public static final int order_list_activity = 0x7f0b0287;

	public static final int order_list_activity_item = 0x7f0b0288;

	public static final int packet_order_activity = 0x7f0b0289;

	public static final int pass_result_activity_item_item = 0x7f0b028a;

	public static final int password_overdue_dialog = 0x7f0b028b;

	public static final int person_info_activity = 0x7f0b028c;

	public static final int person_statistical_fragment = 0x7f0b028d;

	public static final int personal_integral_rank_fragment = 0x7f0b028e;

	public static final int personal_integral_rank_fragment_item = 0x7f0b028f;

	public static final int personal_statistics_fragment = 0x7f0b0290;

	public static final int personal_statistics_fragment_sign = 0x7f0b0291;

	public static final int personal_statistics_fragment_sign_head = 0x7f0b0292;

	public static final int personal_statistics_fragment_sign_item = 0x7f0b0293;

	public static final int personal_statistics_fragment_study = 0x7f0b0294;

	public static final int personal_statistics_fragment_study_head = 0x7f0b0295;

	public static final int personal_statistics_fragment_study_item = 0x7f0b0296;

	public static final int picture_scan_activity = 0x7f0b0297;

	public static final int picture_scan_history_activity = 0x7f0b0298;

	public static final int picture_scan_history_activity_item = 0x7f0b0299;

	public static final int picture_select_activity = 0x7f0b029a;

	public static final int picture_select_activity_item = 0x7f0b029b;

	public static final int picture_select_activity_item_picture = 0x7f0b029c;

	public static final int picture_viewer_activity = 0x7f0b029d;

	public static final int pk_award_dialog = 0x7f0b029e;

	public static final int pk_history_activity = 0x7f0b029f;

	public static final int pk_history_activity_item = 0x7f0b02a0;

	public static final int pk_home_activity = 0x7f0b02a1;

	public static final int pk_home_activity_item = 0x7f0b02a2;

	public static final int pk_home_activity_vp_item = 0x7f0b02a3;

	public static final int pk_list_activity = 0x7f0b02a4;

	public static final int pk_list_activity_header = 0x7f0b02a5;

	public static final int pk_list_activity_item = 0x7f0b02a6;

	public static final int pk_rank_activity = 0x7f0b02a7;

	public static final int pk_rank_activity_filter = 0x7f0b02a8;

	public static final int pk_rank_activity_filter_item = 0x7f0b02a9;

	public static final int pk_rank_activity_item = 0x7f0b02aa;

	public static final int pk_review_activity = 0x7f0b02ab;

	public static final int pk_review_activity_header = 0x7f0b02ac;

	public static final int pk_review_activity_item = 0x7f0b02ad;

	public static final int pk_season_end_activity = 0x7f0b02ae;

	public static final int pk_star_view = 0x7f0b02af;

	public static final int pk_upgrade_dialog = 0x7f0b02b0;

	public static final int pk_user_info_activity_header = 0x7f0b02b1;

	public static final int popup_course_label = 0x7f0b02b2;

	public static final int popup_data_label = 0x7f0b02b3;

	public static final int popup_data_new = 0x7f0b02b4;

	public static final int popup_data_type = 0x7f0b02b5;

	public static final int popup_my_data_share = 0x7f0b02b6;

	public static final int popup_switch_department = 0x7f0b02b7;

	public static final int post_answer_activity = 0x7f0b02b8;

	public static final int post_data_dialog = 0x7f0b02b9;

	public static final int post_question_activity = 0x7f0b02ba;

	public static final int post_question_dialog = 0x7f0b02bb;

	public static final int post_question_reward_dialog = 0x7f0b02bc;

	public static final int practise_activity = 0x7f0b02bd;

	public static final int practise_activity_question_item = 0x7f0b02be;

	public static final int practise_history_activity = 0x7f0b02bf;

	public static final int practise_history_list_item = 0x7f0b02c0;

	public static final int practise_list_activity = 0x7f0b02c1;

	public static final int practise_rank_activity = 0x7f0b02c2;

	public static final int practise_rank_list_head = 0x7f0b02c3;

	public static final int practise_rank_list_item = 0x7f0b02c4;

	public static final int practise_ready_activity = 0x7f0b02c5;

	public static final int practise_result_activity = 0x7f0b02c6;

	public static final int practise_result_feedback_activity = 0x7f0b02c7;

	public static final int practise_result_list_head = 0x7f0b02c8;

	public static final int practise_result_list_item = 0x7f0b02c9;

	public static final int practise_standard_text_activity = 0x7f0b02ca;

	/**
	 * 0x2cb is 715, one below the next field's 0x2cc.
	 */
	public static final int practise_type_score_progress_view = 0x7f0b02cb;

	/**
	 * 0x2cc is 2 * 256 + 12 * 16 + 12 = 716. a_project_class_activity, whose name contains this
	 * one, is entry 0, so similar names do not give related values and each name must be looked up
	 * as it stands.
	 */
	public static final int project_class_activity = 0x7f0b02cc;

	public static final int project_class_activity_header = 0x7f0b02cd;

	public static final int project_class_activity_item = 0x7f0b02ce;

	public static final int project_class_info_activity = 0x7f0b02cf;

	public static final int public_class_activity = 0x7f0b02d0;

	public static final int push_notification = 0x7f0b02d1;

	public static final int qa_collection_fragment = 0x7f0b02d2;

	public static final int qr_code_result_activity = 0x7f0b02d3;

	public static final int question_result_activity = 0x7f0b02d4;

	public static final int quick_view_load_more = 0x7f0b02d5;

	public static final int raffle_dialog = 0x7f0b02d6;

	public static final int raffle_history_activity = 0x7f0b02d7;

	public static final int raffle_history_activity_item = 0x7f0b02d8;

	public static final int raffle_result_dialog = 0x7f0b02d9;

	public static final int rank_activity = 0x7f0b02da;

	public static final int rank_activity_filter_item = 0x7f0b02db;

	public static final int rank_fragment = 0x7f0b02dc;

	public static final int rank_fragment_head = 0x7f0b02dd;

	public static final int rank_fragment_item = 0x7f0b02de;

	public static final int read_user_list_activity = 0x7f0b02df;

	public static final int read_user_list_fragment = 0x7f0b02e0;

	public static final int receive_history_fragment = 0x7f0b02e1;

	public static final int recommend_fragment_banner_item = 0x7f0b02e2;

	public static final int recycleview_member_selected_item = 0x7f0b02e3;

	public static final int recycleview_photo_picker_item = 0x7f0b02e4;

	public static final int refresh_footer = 0x7f0b02e5;

	public static final int refresh_header = 0x7f0b02e6;

	public static final int refresh_list_view_footer = 0x7f0b02e7;

	public static final int refresh_list_view_header = 0x7f0b02e8;

	public static final int refuse_reason_activity = 0x7f0b02e9;

	public static final int refuse_reason_editor_activity = 0x7f0b02ea;

	public static final int register_activity = 0x7f0b02eb;

	public static final int repost_fragment = 0x7f0b02ec;

	public static final int research_history_activity = 0x7f0b02ed;

	public static final int research_history_activity_item = 0x7f0b02ee;

	public static final int reset_password_activity = 0x7f0b02ef;

	public static final int rl_book_loading = 0x7f0b02f0;

	public static final int row_expression = 0x7f0b02f1;

	public static final int scan_qr_code_activity = 0x7f0b02f2;

	public static final int score_record_activity = 0x7f0b02f3;

	public static final int score_result_fragment = 0x7f0b02f4;

	public static final int scored_fragment = 0x7f0b02f5;

	public static final int search_course_activity = 0x7f0b02f6;

	public static final int search_result_head = 0x7f0b02f7;

	public static final int search_result_head_big = 0x7f0b02f8;

	public static final int search_teacher_activity = 0x7f0b02f9;

	public static final int select_dialog_item_material = 0x7f0b02fa;

	public static final int select_dialog_multichoice_material = 0x7f0b02fb;

	public static final int select_dialog_singlechoice_material = 0x7f0b02fc;

	public static final int send_history_fragment = 0x7f0b02fd;

	public static final int series_activity = 0x7f0b02fe;

	/**
	 * 0x2ff is 767, the last entry before a carry into the third hex digit gives 0x300.
	 */
	public static final int series_activity_item = 0x7f0b02ff;

	/**
	 * 0x300 is 768. As at the earlier carries, only the low 16 bits change.
	 */
	public static final int series_search_activity = 0x7f0b0300;

	public static final int set_new_password_activity = 0x7f0b0301;

	public static final int set_password_activity = 0x7f0b0302;

	public static final int share_dialog = 0x7f0b0303;

	public static final int share_poster_dialog = 0x7f0b0304;

	public static final int shortcut_activity = 0x7f0b0305;

	public static final int shortcut_item = 0x7f0b0306;

	public static final int show_img_activity = 0x7f0b0307;

	public static final int sign_detail_activity = 0x7f0b0308;

	public static final int sign_detail_activity_page_fragment = 0x7f0b0309;

	public static final int sign_detail_activity_page_fragment_item = 0x7f0b030a;

	public static final int sign_fail_dialog = 0x7f0b030b;

	public static final int sign_in_class_statistical_fragment = 0x7f0b030c;

	public static final int sign_in_class_statistical_info_activity = 0x7f0b030d;

	public static final int sign_in_person_statistical_fragment = 0x7f0b030e;

	public static final int sign_in_statistical_activity = 0x7f0b030f;

	public static final int sign_success_dialog = 0x7f0b0310;

	public static final int sign_tip_dialog = 0x7f0b0311;

	public static final int sku_adapter_item = 0x7f0b0312;

	public static final int sku_info_activity = 0x7f0b0313;

	public static final int sku_info_activity_footer = 0x7f0b0314;

	public static final int sku_info_activity_header = 0x7f0b0315;

	public static final int sku_info_activity_image = 0x7f0b0316;

	public static final int sku_info_activity_item = 0x7f0b0317;

	public static final int sku_info_activity_text = 0x7f0b0318;

	public static final int slide_date_time_picker = 0x7f0b0319;

	public static final int statistical_member_list_fragment = 0x7f0b031a;

	public static final int string_picker_dialog = 0x7f0b031b;

	public static final int student_info_activity = 0x7f0b031c;

	public static final int student_list_activity = 0x7f0b031d;

	public static final int study_record_activity = 0x7f0b031e;

	public static final int study_record_activity_head = 0x7f0b031f;

	public static final int study_record_list_item = 0x7f0b0320;

	public static final int study_statistical_activity = 0x7f0b0321;

	public static final int study_stattistical_year_picker = 0x7f0b0322;

	public static final int study_stattistical_year_picker_item = 0x7f0b0323;

	public static final int supervise_study_activity = 0x7f0b0324;

	public static final int supervise_study_member_activity = 0x7f0b0325;

	public static final int supervise_study_search_activity = 0x7f0b0326;

	public static final int supervise_study_ser_task_fragment = 0x7f0b0327;

	public static final int supervise_study_task_detail_activity = 0x7f0b0328;

	public static final int supervise_study_task_info_activity = 0x7f0b0329;

	public static final int supervise_study_task_state_activity = 0x7f0b032a;

	public static final int supervise_study_task_type_activity = 0x7f0b032b;

	public static final int support_simple_spinner_dropdown_item = 0x7f0b032c;

	public static final int task_detail_activity = 0x7f0b032d;

	public static final int task_notice_activity = 0x7f0b032e;

	public static final int teacher_activity = 0x7f0b032f;

	public static final int teacher_activity_item = 0x7f0b0330;

	public static final int teacher_detail_info_activity = 0x7f0b0331;

	public static final int teacher_detail_info_activity_tag_item = 0x7f0b0332;

	public static final int teacher_list_tag_item = 0x7f0b0333;

	public static final int test_action_chip = 0x7f0b0334;

	public static final int test_activity = 0x7f0b0335;

	public static final int test_design_checkbox = 0x7f0b0336;

	public static final int test_reflow_chipgroup = 0x7f0b0337;

	public static final int test_toolbar = 0x7f0b0338;

	public static final int test_toolbar_custom_background = 0x7f0b0339;

	public static final int test_toolbar_elevation = 0x7f0b033a;

	public static final int test_toolbar_surface = 0x7f0b033b;

	public static final int text_and_image_editor_view = 0x7f0b033c;

	public static final int text_update_activity = 0x7f0b033d;

	public static final int text_view_with_line_height_from_appearance = 0x7f0b033e;

	public static final int text_view_with_line_height_from_layout = 0x7f0b033f;

	public static final int text_view_with_line_height_from_style = 0x7f0b0340;

	public static final int text_view_with_theme_line_height = 0x7f0b0341;

	public static final int text_view_without_line_height = 0x7f0b0342;

	public static final int theme_list_activity = 0x7f0b0343;

	public static final int theme_search_activity = 0x7f0b0344;

	/**
	 * 0x345 is 3 * 256 + 4 * 16 + 5 = 837.
	 */
	public static final int toast = 0x7f0b0345;

	public static final int todo_class_task_fragment = 0x7f0b0346;

	public static final int todo_task_item_fragment = 0x7f0b0347;

	public static final int topic_reward_dialog = 0x7f0b0348;

	public static final int tx_video_player = 0x7f0b0349;

	public static final int ucrop_activity_photobox = 0x7f0b034a;

	public static final int ucrop_aspect_ratio = 0x7f0b034b;

	public static final int ucrop_controls = 0x7f0b034c;

	public static final int ucrop_fragment_photobox = 0x7f0b034d;

	public static final int ucrop_layout_rotate_wheel = 0x7f0b034e;

	public static final int ucrop_layout_scale_wheel = 0x7f0b034f;

	public static final int ucrop_view = 0x7f0b0350;

	public static final int update_dialog = 0x7f0b0351;

	public static final int upload_id_photo_activity = 0x7f0b0352;

	public static final int upsdk_app_dl_progress_dialog = 0x7f0b0353;

	public static final int upsdk_ota_update_view = 0x7f0b0354;

	public static final int user_tag_dialog = 0x7f0b0355;

	public static final int user_tag_item = 0x7f0b0356;

	public static final int userinfo_activity = 0x7f0b0357;

	public static final int v4_header_view_dark = 0x7f0b0358;

	public static final int v4_header_view_light = 0x7f0b0359;

	public static final int v4_tabselectorview_first = 0x7f0b035a;

	public static final int v4_tabselectorview_first_item = 0x7f0b035b;

	public static final int v4_tabselectorview_second_item = 0x7f0b035c;

	public static final int v4_tabselectorview_second_space = 0x7f0b035d;

	public static final int video_select_activity = 0x7f0b035e;

	public static final int video_select_activity_item = 0x7f0b035f;

	public static final int video_select_activity_item_video = 0x7f0b0360;

	public static final int video_viewer_activity = 0x7f0b0361;

	public static final int voice_course_head = 0x7f0b0362;

	public static final int watermark_view = 0x7f0b0363;

	public static final int webview_activity = 0x7f0b0364;

	public static final int welcome_activity = 0x7f0b0365;

	public static final int wifi_check_in_dialog = 0x7f0b0366;

	public static final int wifi_check_in_dialog_item = 0x7f0b0367;

	public static final int work_notice_activity = 0x7f0b0368;

	public static final int work_remark_activity = 0x7f0b0369;

	public static final int work_score_activity = 0x7f0b036a;

	public static final int work_score_rank_activity = 0x7f0b036b;

	public static final int worker_select_activity = 0x7f0b036c;

	public static final int worker_select_activity_item_group = 0x7f0b036d;

	public static final int worker_select_activity_item_menber = 0x7f0b036e;

	public static final int worker_select_activity_item_navigation = 0x7f0b036f;

	public static final int worker_select_user_list_activity = 0x7f0b0370;

	public static final int workstation_activity = 0x7f0b0371;

	public static final int workstation_activity_item = 0x7f0b0372;

	public static final int workstation_add_tagging_activity = 0x7f0b0373;

	public static final int workstation_add_user_item = 0x7f0b0374;

	public static final int workstation_app_detail_activity = 0x7f0b0375;

	public static final int workstation_app_detail_page_header = 0x7f0b0376;

	public static final int workstation_app_editor_activity = 0x7f0b0377;

	public static final int workstation_app_summary_activity = 0x7f0b0378;

	public static final int workstation_auto_compute_element = 0x7f0b0379;

	public static final int workstation_choice_election_element = 0x7f0b037a;

	public static final int workstation_date_element = 0x7f0b037b;

	public static final int workstation_desc_pic_element = 0x7f0b037c;

	public static final int workstation_desc_text_element = 0x7f0b037d;

	public static final int workstation_file_element = 0x7f0b037e;

	public static final int workstation_grade_radio_element = 0x7f0b037f;

	public static final int workstation_history_activity = 0x7f0b0380;

	public static final int workstation_history_fragment_item = 0x7f0b0381;

	public static final int workstation_number_element = 0x7f0b0382;

	public static final int workstation_photo_element = 0x7f0b0383;

	public static final int workstation_read_user_item = 0x7f0b0384;

	public static final int workstation_read_user_item2 = 0x7f0b0385;

	public static final int workstation_remark_item = 0x7f0b0386;

	public static final int workstation_score_user_item = 0x7f0b0387;

	public static final int workstation_search_activity = 0x7f0b0388;

	public static final int workstation_search_result_activity = 0x7f0b0389;

	public static final int workstation_select_user_element = 0x7f0b038a;

	public static final int workstation_submit_dialog = 0x7f0b038b;

	public static final int workstation_text_element = 0x7f0b038c;

	/**
	 * The last entry is 0x38d, which is 909, so the listing holds 909 + 1 = 910 entries. Its full
	 * value in decimal is 2131427328 + 909 = 2131428237. Every value here lies in the closed range
	 * from 0x7f0b0000 to 0x7f0b038d. The 16-bit entry field tops out at 0xffff, which is 65535.
	 * Going beyond that would carry into the 0x0b byte and produce a value outside the shared
	 * 0x7f0b prefix.
	 */
	public static final int workstation_video_element = 0x7f0b038d;

	/**
	 * A private constructor with an empty body, so no other class can create an instance. Combined
	 * with final on the class, nothing outside this class can call it, either directly or through
	 * a subclass.
	 */
	private R$layout() {
	}
}
