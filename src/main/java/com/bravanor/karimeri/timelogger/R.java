package com.bravanor.karimeri.timelogger;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int colorAccent = 2131034161;
        public static final int colorPrimary = 2131034162;
        public static final int colorPrimaryDark = 2131034163;
        public static final int controlcustomtheme_color = 2131034175;
        public static final int primaryDatePicker = 2131034239;
        public static final int primary_darkDatepicker = 2131034240;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int fab_margin = 2131099790;
        public static final int nav_header_height = 2131099852;
        public static final int nav_header_vertical_spacing = 2131099853;
        public static final int widget_margin = 2131099877;
    }

    public static final class drawable {
        private drawable() {}

        public static final int background_widget = 2131165274;
        public static final int bg = 2131165275;
        public static final int borders = 2131165276;
        public static final int button_create = 2131165285;
        public static final int button_next = 2131165286;
        public static final int button_pause = 2131165287;
        public static final int button_play = 2131165288;
        public static final int button_prev = 2131165289;
        public static final int controlcustomtheme_activated_background_holo_dark = 2131165309;
        public static final int controlcustomtheme_activated_background_holo_light = 2131165310;
        public static final int controlcustomtheme_btn_check_holo_dark = 2131165311;
        public static final int controlcustomtheme_btn_check_holo_light = 2131165312;
        public static final int controlcustomtheme_btn_check_off_disabled_focused_holo_dark = 2131165313;
        public static final int controlcustomtheme_btn_check_off_disabled_focused_holo_light = 2131165314;
        public static final int controlcustomtheme_btn_check_off_disabled_holo_dark = 2131165315;
        public static final int controlcustomtheme_btn_check_off_disabled_holo_light = 2131165316;
        public static final int controlcustomtheme_btn_check_off_focused_holo_dark = 2131165317;
        public static final int controlcustomtheme_btn_check_off_focused_holo_light = 2131165318;
        public static final int controlcustomtheme_btn_check_off_holo_dark = 2131165319;
        public static final int controlcustomtheme_btn_check_off_holo_light = 2131165320;
        public static final int controlcustomtheme_btn_check_off_pressed_holo_dark = 2131165321;
        public static final int controlcustomtheme_btn_check_off_pressed_holo_light = 2131165322;
        public static final int controlcustomtheme_btn_check_on_disabled_focused_holo_dark = 2131165323;
        public static final int controlcustomtheme_btn_check_on_disabled_focused_holo_light = 2131165324;
        public static final int controlcustomtheme_btn_check_on_disabled_holo_dark = 2131165325;
        public static final int controlcustomtheme_btn_check_on_disabled_holo_light = 2131165326;
        public static final int controlcustomtheme_btn_check_on_focused_holo_dark = 2131165327;
        public static final int controlcustomtheme_btn_check_on_focused_holo_light = 2131165328;
        public static final int controlcustomtheme_btn_check_on_holo_dark = 2131165329;
        public static final int controlcustomtheme_btn_check_on_holo_light = 2131165330;
        public static final int controlcustomtheme_btn_check_on_pressed_holo_dark = 2131165331;
        public static final int controlcustomtheme_btn_check_on_pressed_holo_light = 2131165332;
        public static final int controlcustomtheme_btn_default_disabled_focused_holo_dark = 2131165333;
        public static final int controlcustomtheme_btn_default_disabled_focused_holo_light = 2131165334;
        public static final int controlcustomtheme_btn_default_disabled_holo_dark = 2131165335;
        public static final int controlcustomtheme_btn_default_disabled_holo_light = 2131165336;
        public static final int controlcustomtheme_btn_default_focused_holo_dark = 2131165337;
        public static final int controlcustomtheme_btn_default_focused_holo_light = 2131165338;
        public static final int controlcustomtheme_btn_default_holo_dark = 2131165339;
        public static final int controlcustomtheme_btn_default_holo_light = 2131165340;
        public static final int controlcustomtheme_btn_default_normal_holo_dark = 2131165341;
        public static final int controlcustomtheme_btn_default_normal_holo_light = 2131165342;
        public static final int controlcustomtheme_btn_default_pressed_holo_dark = 2131165343;
        public static final int controlcustomtheme_btn_default_pressed_holo_light = 2131165344;
        public static final int controlcustomtheme_btn_radio_holo_dark = 2131165345;
        public static final int controlcustomtheme_btn_radio_holo_light = 2131165346;
        public static final int controlcustomtheme_btn_radio_off_disabled_focused_holo_dark = 2131165347;
        public static final int controlcustomtheme_btn_radio_off_disabled_focused_holo_light = 2131165348;
        public static final int controlcustomtheme_btn_radio_off_disabled_holo_dark = 2131165349;
        public static final int controlcustomtheme_btn_radio_off_disabled_holo_light = 2131165350;
        public static final int controlcustomtheme_btn_radio_off_focused_holo_dark = 2131165351;
        public static final int controlcustomtheme_btn_radio_off_focused_holo_light = 2131165352;
        public static final int controlcustomtheme_btn_radio_off_holo_dark = 2131165353;
        public static final int controlcustomtheme_btn_radio_off_holo_light = 2131165354;
        public static final int controlcustomtheme_btn_radio_off_pressed_holo_dark = 2131165355;
        public static final int controlcustomtheme_btn_radio_off_pressed_holo_light = 2131165356;
        public static final int controlcustomtheme_btn_radio_on_disabled_focused_holo_dark = 2131165357;
        public static final int controlcustomtheme_btn_radio_on_disabled_focused_holo_light = 2131165358;
        public static final int controlcustomtheme_btn_radio_on_disabled_holo_dark = 2131165359;
        public static final int controlcustomtheme_btn_radio_on_disabled_holo_light = 2131165360;
        public static final int controlcustomtheme_btn_radio_on_focused_holo_dark = 2131165361;
        public static final int controlcustomtheme_btn_radio_on_focused_holo_light = 2131165362;
        public static final int controlcustomtheme_btn_radio_on_holo_dark = 2131165363;
        public static final int controlcustomtheme_btn_radio_on_holo_light = 2131165364;
        public static final int controlcustomtheme_btn_radio_on_pressed_holo_dark = 2131165365;
        public static final int controlcustomtheme_btn_radio_on_pressed_holo_light = 2131165366;
        public static final int controlcustomtheme_edit_text_holo_dark = 2131165367;
        public static final int controlcustomtheme_edit_text_holo_light = 2131165368;
        public static final int controlcustomtheme_ic_navigation_drawer = 2131165369;
        public static final int controlcustomtheme_item_background_holo_dark = 2131165370;
        public static final int controlcustomtheme_item_background_holo_light = 2131165371;
        public static final int controlcustomtheme_list_activated_holo = 2131165372;
        public static final int controlcustomtheme_list_focused_holo = 2131165373;
        public static final int controlcustomtheme_list_longpressed_holo = 2131165374;
        public static final int controlcustomtheme_list_pressed_holo_dark = 2131165375;
        public static final int controlcustomtheme_list_pressed_holo_light = 2131165376;
        public static final int controlcustomtheme_list_selector_background_transition_holo_dark = 2131165377;
        public static final int controlcustomtheme_list_selector_background_transition_holo_light = 2131165378;
        public static final int controlcustomtheme_list_selector_disabled_holo_dark = 2131165379;
        public static final int controlcustomtheme_list_selector_disabled_holo_light = 2131165380;
        public static final int controlcustomtheme_list_selector_holo_dark = 2131165381;
        public static final int controlcustomtheme_list_selector_holo_light = 2131165382;
        public static final int controlcustomtheme_spinner_background_holo_dark = 2131165383;
        public static final int controlcustomtheme_spinner_background_holo_light = 2131165384;
        public static final int controlcustomtheme_spinner_default_holo_dark = 2131165385;
        public static final int controlcustomtheme_spinner_default_holo_light = 2131165386;
        public static final int controlcustomtheme_spinner_disabled_holo_dark = 2131165387;
        public static final int controlcustomtheme_spinner_disabled_holo_light = 2131165388;
        public static final int controlcustomtheme_spinner_focused_holo_dark = 2131165389;
        public static final int controlcustomtheme_spinner_focused_holo_light = 2131165390;
        public static final int controlcustomtheme_spinner_pressed_holo_dark = 2131165391;
        public static final int controlcustomtheme_spinner_pressed_holo_light = 2131165392;
        public static final int controlcustomtheme_textfield_activated_holo_dark = 2131165393;
        public static final int controlcustomtheme_textfield_activated_holo_light = 2131165394;
        public static final int controlcustomtheme_textfield_default_holo_dark = 2131165395;
        public static final int controlcustomtheme_textfield_default_holo_light = 2131165396;
        public static final int controlcustomtheme_textfield_disabled_focused_holo_dark = 2131165397;
        public static final int controlcustomtheme_textfield_disabled_focused_holo_light = 2131165398;
        public static final int controlcustomtheme_textfield_disabled_holo_dark = 2131165399;
        public static final int controlcustomtheme_textfield_disabled_holo_light = 2131165400;
        public static final int controlcustomtheme_textfield_focused_holo_dark = 2131165401;
        public static final int controlcustomtheme_textfield_focused_holo_light = 2131165402;
        public static final int delete = 2131165403;
        public static final int edit = 2131165410;
        public static final int edit_large = 2131165411;
        public static final int example_appwidget_preview = 2131165412;
        public static final int export = 2131165413;
        public static final int help = 2131165416;
        public static final int ic_menu_gallery = 2131165417;
        public static final int info = 2131165421;
        public static final int logo = 2131165422;
        public static final int logo_shadow = 2131165423;
        public static final int logs = 2131165424;
        public static final int settings = 2131165443;
        public static final int side_nav_bar = 2131165444;
        public static final int statistics = 2131165445;
        public static final int timepick = 2131165447;
        public static final int widget = 2131165450;
    }

    public static final class id {
        private id() {}

        public static final int action_settings = 2131230775;
        public static final int activebutton = 2131230778;
        public static final int activebuttonitemview = 2131230779;
        public static final int bargraph = 2131230789;
        public static final int calendarDialogChooseButton = 2131230799;
        public static final int calendarItemCustom = 2131230800;
        public static final int calendarItemLayout = 2131230801;
        public static final int chooseDateButton = 2131230807;
        public static final int chooseDateButtonItem = 2131230808;
        public static final int createButton = 2131230817;
        public static final int datePicker = 2131230821;
        public static final int dateTimeEditPmCheckBox = 2131230822;
        public static final int dateTimeEditScrollview = 2131230823;
        public static final int datetextitemview = 2131230824;
        public static final int dayselect = 2131230825;
        public static final int drawer_layout = 2131230835;
        public static final int editDialogCreateButton = 2131230836;
        public static final int editDialogScrollView = 2131230837;
        public static final int editLogDialogDeleteButton = 2131230838;
        public static final int editLogDialogSaveButton = 2131230839;
        public static final int editLogDialogStartTimeButton = 2131230840;
        public static final int editLogDialogStopTimeButton = 2131230841;
        public static final int editLogDialogStopTimeText = 2131230842;
        public static final int headerInfoTextView = 2131230859;
        public static final int hourPicker = 2131230863;
        public static final int infoDateText = 2131230870;
        public static final int infoHeaderDateText = 2131230871;
        public static final int infoHeaderMonthText = 2131230872;
        public static final int infoHeaderWeekText = 2131230873;
        public static final int infoScrollview = 2131230874;
        public static final int infoTimeLogText = 2131230875;
        public static final int info_createdbytext = 2131230876;
        public static final int info_versiontext = 2131230877;
        public static final int infotext = 2131230878;
        public static final int infotextitemview = 2131230879;
        public static final int itemTimerNameText = 2131230881;
        public static final int itemsAdView = 2131230883;
        public static final int layout_dayview = 2131230887;
        public static final int layout_monthview = 2131230888;
        public static final int layout_weekview = 2131230889;
        public static final int linegraph = 2131230894;
        public static final int listItemLayout = 2131230895;
        public static final int listItemViewLayout = 2131230896;
        public static final int loginfoinfotext = 2131230899;
        public static final int loginfomodifiedtext = 2131230900;
        public static final int loginfostarttext = 2131230901;
        public static final int loginfostoptext = 2131230902;
        public static final int mainAdView = 2131230903;
        public static final int minutePicker = 2131230908;
        public static final int monthDialogChangeBtn = 2131230909;
        public static final int monthPickerMonthDialog = 2131230910;
        public static final int monthgridview = 2131230911;
        public static final int monthselect = 2131230912;
        public static final int nameTimerTextbox = 2131230916;
        public static final int nametext = 2131230917;
        public static final int nav_view = 2131230918;
        public static final int nextDateButton = 2131230921;
        public static final int nextDateButtonItem = 2131230922;
        public static final int prevDateButton = 2131230938;
        public static final int prevDateButtonItem = 2131230939;
        public static final int secondPicker = 2131230965;
        public static final int settingsScrollview = 2131230968;
        public static final int settings_dateformat1 = 2131230969;
        public static final int settings_dateformat2 = 2131230970;
        public static final int settings_dateformat3 = 2131230971;
        public static final int settings_day_rbutton = 2131230972;
        public static final int settings_firstday1 = 2131230973;
        public static final int settings_firstday2 = 2131230974;
        public static final int settings_month_rbutton = 2131230975;
        public static final int settings_timeformat1 = 2131230976;
        public static final int settings_timeformat2 = 2131230977;
        public static final int settings_week_rbutton = 2131230978;
        public static final int shareButton = 2131230979;
        public static final int shareFromButton = 2131230980;
        public static final int shareScrollview = 2131230981;
        public static final int shareToButton = 2131230982;
        public static final int share_all_logs = 2131230983;
        public static final int share_day_sum = 2131230984;
        public static final int share_include_day = 2131230985;
        public static final int statisticsAdView = 2131231003;
        public static final int statisticsTimerNameText = 2131231004;
        public static final int statisticsTypePickBtn = 2131231005;
        public static final int timeEditChooseButton = 2131231033;
        public static final int timeEditDatePicker = 2131231034;
        public static final int timeLogInfoScrollview = 2131231035;
        public static final int timelogEditScrollView = 2131231036;
        public static final int timerListView = 2131231037;
        public static final int timerLogListView = 2131231038;
        public static final int timer_paused_2 = 2131231039;
        public static final int timer_paused_3 = 2131231040;
        public static final int timer_running_1 = 2131231041;
        public static final int timer_running_2 = 2131231042;
        public static final int timer_running_3 = 2131231043;
        public static final int timerinfologcount = 2131231044;
        public static final int timerinfoname = 2131231045;
        public static final int timerinfoscrollview = 2131231046;
        public static final int timerinfototalduration = 2131231047;
        public static final int timetextitemview = 2131231048;
        public static final int toolbar = 2131231052;
        public static final int weekDialogChangeBtn = 2131231074;
        public static final int weekPickerWeekDialog = 2131231075;
        public static final int weekselect = 2131231076;
        public static final int widgetListItemLayout = 2131231078;
        public static final int widgetListView = 2131231079;
        public static final int widgetTimerCheckbox = 2131231080;
        public static final int widgetactivebutton = 2131231081;
        public static final int widgetnametext = 2131231082;
        public static final int widgetstatustext = 2131231083;
        public static final int yearPickerMonthDialog = 2131231086;
        public static final int yearPickerWeekDialog = 2131231087;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_help = 2131427356;
        public static final int activity_item = 2131427357;
        public static final int activity_item_actionbar = 2131427358;
        public static final int activity_main = 2131427359;
        public static final int activity_statistics = 2131427360;
        public static final int activity_statistics_actionbar = 2131427361;
        public static final int app_bar_main = 2131427363;
        public static final int calendar_item = 2131427366;
        public static final int content_main = 2131427367;
        public static final int dialog_calendar = 2131427383;
        public static final int dialog_datetimeedit = 2131427384;
        public static final int dialog_info = 2131427385;
        public static final int dialog_month = 2131427386;
        public static final int dialog_settings = 2131427387;
        public static final int dialog_share = 2131427388;
        public static final int dialog_timelog_edit = 2131427389;
        public static final int dialog_timeloginfo = 2131427390;
        public static final int dialog_timer_edit = 2131427391;
        public static final int dialog_timerinfo = 2131427392;
        public static final int dialog_week = 2131427393;
        public static final int empty_view = 2131427394;
        public static final int list_item = 2131427395;
        public static final int list_item_itemview = 2131427396;
        public static final int list_item_widget = 2131427397;
        public static final int nav_header_main = 2131427400;
        public static final int tlapp_widget = 2131427412;
    }

    public static final class menu {
        private menu() {}

        public static final int activity_main_drawer = 2131492864;
        public static final int daymodeselector = 2131492865;
        public static final int main = 2131492866;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131558400;
    }

    public static final class string {
        private string() {}

        public static final int action_settings = 2131623963;
        public static final int ad_unit_id = 2131623964;
        public static final int add_widget = 2131623965;
        public static final int all_logs = 2131623966;
        public static final int app_name = 2131623968;
        public static final int appwidget_text = 2131623970;
        public static final int change = 2131623972;
        public static final int choose = 2131623975;
        public static final int choose_date = 2131623976;
        public static final int choose_month_year = 2131623977;
        public static final int choose_time_date = 2131623978;
        public static final int choose_week_year = 2131623979;
        public static final int confirm_delete_timelog = 2131623998;
        public static final int confirm_delete_timer = 2131623999;
        public static final int create = 2131624001;
        public static final int created_by = 2131624002;
        public static final int date = 2131624003;
        public static final int date_formatting = 2131624004;
        public static final int day = 2131624005;
        public static final int day_count = 2131624006;
        public static final int day_sum = 2131624007;
        public static final int days_count = 2131624008;
        public static final int delete = 2131624009;
        public static final int duration = 2131624010;
        public static final int edit = 2131624011;
        public static final int edit_time_log = 2131624012;
        public static final int edit_timer = 2131624013;
        public static final int error_inserting_timer = 2131624014;
        public static final int error_when_writing = 2131624015;
        public static final int from = 2131624021;
        public static final int help = 2131624022;
        public static final int help_content1 = 2131624023;
        public static final int help_content2 = 2131624024;
        public static final int help_content3 = 2131624025;
        public static final int help_content4 = 2131624026;
        public static final int help_content5 = 2131624027;
        public static final int help_content6 = 2131624028;
        public static final int help_content7 = 2131624029;
        public static final int help_title1 = 2131624030;
        public static final int help_title2 = 2131624031;
        public static final int help_title3 = 2131624032;
        public static final int help_title4 = 2131624033;
        public static final int help_title5 = 2131624034;
        public static final int help_title6 = 2131624035;
        public static final int help_title7 = 2131624036;
        public static final int include_day_name = 2131624038;
        public static final int info = 2131624039;
        public static final int log_count = 2131624040;
        public static final int logs = 2131624041;
        public static final int modified = 2131624042;
        public static final int month = 2131624043;
        public static final int name = 2131624045;
        public static final int name_not_empty = 2131624046;
        public static final int navigation_drawer_close = 2131624050;
        public static final int navigation_drawer_open = 2131624051;
        public static final int new_timer = 2131624052;
        public static final int no = 2131624053;
        public static final int no_external_storage = 2131624054;
        public static final int no_timers = 2131624055;
        public static final int pm = 2131624071;
        public static final int running = 2131624072;
        public static final int save = 2131624080;
        public static final int settings = 2131624082;
        public static final int settings_date_format = 2131624083;
        public static final int settings_default_time_statistics = 2131624084;
        public static final int settings_first_day_of_week = 2131624085;
        public static final int settings_monday = 2131624086;
        public static final int settings_sunday = 2131624087;
        public static final int settings_time_format = 2131624088;
        public static final int share = 2131624089;
        public static final int share_mode = 2131624090;
        public static final int show_widget = 2131624091;
        public static final int start_time = 2131624092;
        public static final int statistics = 2131624093;
        public static final int stop_time = 2131624095;
        public static final int time = 2131624096;
        public static final int time_log = 2131624097;
        public static final int time_logs = 2131624098;
        public static final int time_not_valid1 = 2131624099;
        public static final int time_not_valid2 = 2131624100;
        public static final int time_not_valid3 = 2131624101;
        public static final int time_not_valid4 = 2131624102;
        public static final int time_not_valid5 = 2131624103;
        public static final int time_not_valid6 = 2131624104;
        public static final int timer = 2131624105;
        public static final int timer_info = 2131624106;
        public static final int to = 2131624107;
        public static final int total_duration = 2131624108;
        public static final int version = 2131624109;
        public static final int week = 2131624111;
        public static final int when_timer_paused = 2131624112;
        public static final int when_timer_paused_1 = 2131624113;
        public static final int when_timer_paused_2 = 2131624114;
        public static final int when_timer_paused_3 = 2131624115;
        public static final int when_timer_running = 2131624116;
        public static final int when_timer_running_1 = 2131624117;
        public static final int when_timer_running_2 = 2131624118;
        public static final int when_timer_running_3 = 2131624119;
        public static final int year = 2131624120;
        public static final int yes = 2131624121;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131689478;
        public static final int AppTheme_AppBarOverlay = 2131689479;
        public static final int AppTheme_NoActionBar = 2131689480;
        public static final int AppTheme_PopupOverlay = 2131689481;
        public static final int ButtonControlCustomTheme = 2131689671;
        public static final int CheckBoxControlCustomTheme = 2131689675;
        public static final int ControlCustomTheme = 2131689676;
        public static final int DatepickerStyle = 2131689677;
        public static final int EditTextControlCustomTheme = 2131689678;
        public static final int ImageButtonControlCustomTheme = 2131689679;
        public static final int ListViewControlCustomTheme = 2131689680;
        public static final int ListViewControlCustomTheme_White = 2131689681;
        public static final int NumberPickerStyle = 2131689682;
        public static final int RadioButtonControlCustomTheme = 2131689697;
        public static final int RadioButtonStyle = 2131689698;
        public static final int SpinnerControlCustomTheme = 2131689716;
        public static final int SpinnerDropDownItemControlCustomTheme = 2131689717;
        public static final int SpinnerItemControlCustomTheme = 2131689718;
    }

    public static final class xml {
        private xml() {}

        public static final int tlapp_widget_info = 2131820546;
    }
}
