package com.fenronor.rccalculatorsfree;

public final class R {
    public static final class array {
        public static final int areaUnits = 2131361797;
        public static final int batteryVoltageTypes = 2131361822;
        public static final int displacementUnits = 2131361800;
        public static final int enginesizeCylinderValues = 2131361805;
        public static final int enginesizeDispUnits = 2131361808;
        public static final int enginesizeInputUnits = 2131361807;
        public static final int enginesizeMeasure = 2131361806;
        public static final int gasoilratioMeasures = 2131361820;
        public static final int gasoilratioUnits = 2131361821;
        public static final int gforceRadiusUnits = 2131361819;
        public static final int gforceSpeedUnits = 2131361818;
        public static final int lengthUnits = 2131361795;
        public static final int pitchspeedInputs = 2131361802;
        public static final int pitchspeedPropUnits = 2131361803;
        public static final int pitchspeedSpeedUnits = 2131361804;
        public static final int roundingLabels = 2131361792;
        public static final int roundingValues = 2131361793;
        public static final int speedUnits = 2131361799;
        public static final int tanksizeInputUnits = 2131361813;
        public static final int tanksizeOutputUnits = 2131361814;
        public static final int temperatureUnits = 2131361801;
        public static final int unitSelect = 2131361794;
        public static final int volumeUnits = 2131361798;
        public static final int weightUnits = 2131361796;
        public static final int wingareaInputUnits = 2131361811;
        public static final int wingareaOutputUnits = 2131361812;
        public static final int wingareaPlanforms = 2131361809;
        public static final int wingareaSpan = 2131361810;
        public static final int wingloadingAreaUnits = 2131361815;
        public static final int wingloadingOutputUnits = 2131361817;
        public static final int wingloadingWeightUnits = 2131361816;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adUnitId = 2130771969;
        public static final int uiZoomControls = 2130771980;
        public static final int uiCompass = 2130771976;
        public static final int cameraBearing = 2130771971;
        public static final int uiZoomGestures = 2130771981;
        public static final int useViewLifecycle = 2130771982;
        public static final int mapType = 2130771970;
        public static final int uiRotateGestures = 2130771977;
        public static final int cameraTilt = 2130771974;
        public static final int cameraZoom = 2130771975;
        public static final int zOrderOnTop = 2130771983;
        public static final int cameraTargetLng = 2130771973;
        public static final int uiTiltGestures = 2130771979;
        public static final int uiScrollGestures = 2130771978;
        public static final int cameraTargetLat = 2130771972;
    }

    public static final class color {
        public static final int common_signin_btn_default_background = 2131034120;
        public static final int common_signin_btn_light_text_focused = 2131034119;
        public static final int common_signin_btn_text_light = 2131034123;
        public static final int common_signin_btn_light_text_default = 2131034116;
        public static final int common_signin_btn_dark_text_default = 2131034112;
        public static final int common_signin_btn_dark_text_focused = 2131034115;
        public static final int common_signin_btn_dark_text_disabled = 2131034114;
        public static final int common_signin_btn_light_text_pressed = 2131034117;
        public static final int common_action_bar_splitter = 2131034121;
        public static final int common_signin_btn_dark_text_pressed = 2131034113;
        public static final int common_signin_btn_text_dark = 2131034122;
        public static final int common_signin_btn_light_text_disabled = 2131034118;
    }

    public static final class drawable {
        public static final int icon = 2130837532;
        public static final int common_signin_btn_text_light = 2130837523;
        public static final int text_border = 2130837533;
        public static final int common_signin_btn_icon_pressed_dark = 2130837514;
        public static final int common_signin_btn_icon_focus_dark = 2130837509;
        public static final int common_signin_btn_icon_focus_light = 2130837510;
        public static final int common_signin_btn_icon_disabled_light = 2130837508;
        public static final int common_signin_btn_text_focus_light = 2130837522;
        public static final int common_signin_btn_icon_pressed_light = 2130837515;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837506;
        public static final int common_signin_btn_text_normal_dark = 2130837524;
        public static final int common_signin_btn_text_normal_light = 2130837525;
        public static final int ic_plusone_standard_off_client = 2130837530;
        public static final int ic_plusone_tall_off_client = 2130837531;
        public static final int common_signin_btn_text_disabled_light = 2130837520;
        public static final int ic_plusone_medium_off_client = 2130837528;
        public static final int common_signin_btn_icon_normal_dark = 2130837512;
        public static final int common_signin_btn_icon_light = 2130837511;
        public static final int common_signin_btn_text_disabled_dark = 2130837517;
        public static final int ic_plusone_small_off_client = 2130837529;
        public static final int common_signin_btn_text_dark = 2130837516;
        public static final int common_signin_btn_icon_disabled_dark = 2130837505;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837507;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837519;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837518;
        public static final int common_signin_btn_icon_dark = 2130837504;
        public static final int common_signin_btn_icon_normal_light = 2130837513;
        public static final int common_signin_btn_text_pressed_light = 2130837527;
        public static final int common_signin_btn_text_pressed_dark = 2130837526;
        public static final int common_signin_btn_text_focus_dark = 2130837521;
    }

    public static final class id {
        public static final int menuSettings = 2131099753;
        public static final int editInput5 = 2131099715;
        public static final int labelUnit = 2131099738;
        public static final int textNeedsChargingValue = 2131099680;
        public static final int spinTo = 2131099701;
        public static final int labelPlanform = 2131099705;
        public static final int editInput1 = 2131099669;
        public static final int labelInput2 = 2131099746;
        public static final int RelativeLayout3 = 2131099693;
        public static final int spinUnit3 = 2131099709;
        public static final int RelativeLayout5 = 2131099704;
        public static final int btnMainMenu = 2131099672;
        public static final int relativeLayout2 = 2131099744;
        public static final int RelativeLayout2 = 2131099690;
        public static final int terrain = 2131099651;
        public static final int labelRadius = 2131099724;
        public static final int editInput3 = 2131099708;
        public static final int textNominalValue = 2131099678;
        public static final int hybrid = 2131099652;
        public static final int txtVersion = 2131099655;
        public static final int scrollView1 = 2131099663;
        public static final int label1 = 2131099727;
        public static final int spinPlanforms = 2131099743;
        public static final int relativeLayout1 = 2131099653;
        public static final int menuAbout = 2131099755;
        public static final int relativeLayout3 = 2131099721;
        public static final int scrollView2 = 2131099686;
        public static final int labelRight3 = 2131099722;
        public static final int editInput = 2131099741;
        public static final int none = 2131099648;
        public static final int RelativeLayoutBatteryType = 2131099664;
        public static final int spinBatteryType = 2131099666;
        public static final int labelRight1 = 2131099719;
        public static final int relativeLayout4 = 2131099698;
        public static final int button1 = 2131099728;
        public static final int labelArea = 2131099730;
        public static final int RelativeLayoutActions = 2131099671;
        public static final int txtAboutTitle = 2131099654;
        public static final int spinUnit1 = 2131099692;
        public static final int labelFrom = 2131099740;
        public static final int spinCylinders = 2131099689;
        public static final int editInput2 = 2131099695;
        public static final int relativeLayout6 = 2131099750;
        public static final int textPeakLabel = 2131099675;
        public static final int spinFrom = 2131099742;
        public static final int labelWidth = 2131099735;
        public static final int menuHelp = 2131099754;
        public static final int textNominalLabel = 2131099677;
        public static final int spinSpan = 2131099745;
        public static final int labelGForce = 2131099725;
        public static final int linearLayout2 = 2131099697;
        public static final int labelInput3 = 2131099747;
        public static final int textMinimumValue = 2131099684;
        public static final int labelHeight = 2131099736;
        public static final int textNeedsChargingLabel = 2131099679;
        public static final int txtCopyright2 = 2131099657;
        public static final int txtUpgrade = 2131099658;
        public static final int spinUnit2 = 2131099696;
        public static final int labelTo = 2131099699;
        public static final int textMinimumLabel = 2131099683;
        public static final int editInput4 = 2131099711;
        public static final int spinUnit = 2131099739;
        public static final int labelWeight = 2131099732;
        public static final int labelInput5 = 2131099751;
        public static final int normal = 2131099649;
        public static final int relativeLayout8 = 2131099752;
        public static final int txtWebSite = 2131099659;
        public static final int tableRow1 = 2131099702;
        public static final int labelBatteryType = 2131099665;
        public static final int spinUnit5 = 2131099716;
        public static final int labelCylinders = 2131099688;
        public static final int labelRight2 = 2131099720;
        public static final int textOutput = 2131099703;
        public static final int labelSpeed = 2131099723;
        public static final int txtFacebook = 2131099660;
        public static final int txtTwitter = 2131099661;
        public static final int labelInput4 = 2131099749;
        public static final int linearLayout1 = 2131099731;
        public static final int relativeLayout5 = 2131099748;
        public static final int textPeakValue = 2131099676;
        public static final int labelLength = 2131099734;
        public static final int spinUnit4 = 2131099712;
        public static final int relativeLayout7 = 2131099717;
        public static final int btnDecrement = 2131099668;
        public static final int textShutdownLevelValue = 2131099682;
        public static final int spinMeasure1 = 2131099691;
        public static final int RelativeLayout6 = 2131099713;
        public static final int btnIncrement = 2131099670;
        public static final int RelativeLayout1 = 2131099687;
        public static final int spinMeasure4 = 2131099710;
        public static final int btnClear = 2131099673;
        public static final int labelCapacity = 2131099737;
        public static final int button2 = 2131099729;
        public static final int spinMeasure2 = 2131099694;
        public static final int spinMeasure3 = 2131099707;
        public static final int textViewDocument = 2131099685;
        public static final int textViewHelp = 2131099726;
        public static final int adView = 2131099662;
        public static final int spinMeasure5 = 2131099714;
        public static final int tableLayout1 = 2131099700;
        public static final int labelLoading = 2131099733;
        public static final int satellite = 2131099650;
        public static final int btnCalculate = 2131099674;
        public static final int txtCopyright1 = 2131099656;
        public static final int textShutdownLevelLabel = 2131099681;
        public static final int labelCells = 2131099667;
        public static final int RelativeLayout4 = 2131099706;
        public static final int RelativeLayout8 = 2131099718;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int about_activity = 2130903040;
        public static final int main_list_item_light = 2130903065;
        public static final int nimhbattery_activity = 2130903066;
        public static final int pitchspeed_activity = 2130903067;
        public static final int drillchartfractions1_activity = 2130903048;
        public static final int drillchartletter_activity = 2130903049;
        public static final int drillchartfractional_activity = 2130903047;
        public static final int gforce_activity = 2130903057;
        public static final int unitconverter_activity = 2130903069;
        public static final int drillchartmetric_activity = 2130903050;
        public static final int five_inputs_activity = 2130903055;
        public static final int enginesize_activity = 2130903054;
        public static final int lipocharge_activity = 2130903061;
        public static final int tanksize_activity = 2130903068;
        public static final int drillchart_activity = 2130903044;
        public static final int lipobattery1_activity = 2130903059;
        public static final int wingloading_activity = 2130903071;
        public static final int gasoilratio_activity = 2130903056;
        public static final int lipobattery2_activity = 2130903060;
        public static final int drillchartallsizes1_activity = 2130903045;
        public static final int drillchartnumber_activity = 2130903052;
        public static final int document_activity = 2130903043;
        public static final int drillchartallsizetypes_activity = 2130903046;
        public static final int help_activity = 2130903058;
        public static final int batteryvoltage_activity = 2130903042;
        public static final int main_activity_light = 2130903063;
        public static final int drillchartold_activity = 2130903053;
        public static final int main_activity = 2130903062;
        public static final int wingarea_activity = 2130903070;
        public static final int drillchartnamed_activity = 2130903051;
        public static final int main_list_item = 2130903064;
        public static final int alkalinebattery_activity = 2130903041;
    }

    public static final class menu {
        public static final int options_menu = 2131427328;
    }

    public static final class string {
        public static final int common_google_play_services_update_button = 2131165201;
        public static final int common_google_play_services_enable_button = 2131165190;
        public static final int common_google_play_services_install_button = 2131165187;
        public static final int common_signin_button_text_long = 2131165203;
        public static final int common_google_play_services_update_text = 2131165192;
        public static final int auth_client_play_services_err_notification_msg = 2131165208;
        public static final int common_google_play_services_unsupported_text = 2131165199;
        public static final int common_google_play_services_invalid_account_title = 2131165195;
        public static final int labelSweep = 2131165239;
        public static final int common_google_play_services_network_error_text = 2131165194;
        public static final int labelGas = 2131165248;
        public static final int auth_client_requested_by_msg = 2131165209;
        public static final int labelRPM = 2131165224;
        public static final int common_signin_button_text = 2131165202;
        public static final int labelFromTip = 2131165237;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int doc_propchart = 2131165261;
        public static final int help_unitconverter = 2131165252;
        public static final int help_propchart = 2131165260;
        public static final int common_google_play_services_unknown_issue = 2131165197;
        public static final int labelChord = 2131165232;
        public static final int labelPitch = 2131165223;
        public static final int labelRoot = 2131165233;
        public static final int common_google_play_services_network_error_title = 2131165193;
        public static final int help_wingloading = 2131165254;
        public static final int titleCalculator = 2131165211;
        public static final int help_wingarea = 2131165253;
        public static final int labelGForce = 2131165243;
        public static final int common_google_play_services_install_text_tablet = 2131165186;
        public static final int titleVersion = 2131165210;
        public static final int auth_client_using_bad_version_title = 2131165204;
        public static final int help_enginesize = 2131165256;
        public static final int labelArea = 2131165231;
        public static final int labelLength = 2131165244;
        public static final int titleEngineSize = 2131165215;
        public static final int help_pitchspeed = 2131165255;
        public static final int help_tanksize = 2131165258;
        public static final int titlePitchSpeed = 2131165216;
        public static final int labelCylinders = 2131165226;
        public static final int titleUnitConverter = 2131165214;
        public static final int labelLoading = 2131165241;
        public static final int common_google_play_services_invalid_account_text = 2131165196;
        public static final int auth_client_needs_installation_title = 2131165206;
        public static final int labelWeight = 2131165240;
        public static final int labelRadius = 2131165242;
        public static final int labelRatio = 2131165250;
        public static final int labelFrom = 2131165221;
        public static final int labelCapacity = 2131165247;
        public static final int labelHeight = 2131165246;
        public static final int auth_client_needs_update_title = 2131165207;
        public static final int labelInChord = 2131165238;
        public static final int labelPlanform = 2131165230;
        public static final int labelUnit = 2131165220;
        public static final int labelTipChord = 2131165235;
        public static final int labelTo = 2131165222;
        public static final int labelTipWidth = 2131165236;
        public static final int labelWidth = 2131165245;
        public static final int labelTip = 2131165234;
        public static final int labelDisp = 2131165229;
        public static final int titleAboutCalculator = 2131165213;
        public static final int btnCalculate = 2131165219;
        public static final int labelStroke = 2131165228;
        public static final int labelSpeed = 2131165225;
        public static final int btnMainMenu = 2131165217;
        public static final int labelBore = 2131165227;
        public static final int btnClear = 2131165218;
        public static final int labelOil = 2131165249;
        public static final int common_google_play_services_install_title = 2131165184;
        public static final int common_google_play_services_install_text_phone = 2131165185;
        public static final int common_google_play_services_enable_text = 2131165189;
        public static final int common_google_play_services_update_title = 2131165191;
        public static final int common_google_play_services_unsupported_title = 2131165198;
        public static final int common_google_play_services_unsupported_date_text = 2131165200;
        public static final int auth_client_needs_enabling_title = 2131165205;
        public static final int titleHelpCalculator = 2131165212;
        public static final int help_home = 2131165251;
        public static final int help_gforce = 2131165257;
        public static final int help_gasoilratio = 2131165259;
        public static final int help_drillchart = 2131165262;
        public static final int help_batteryvoltage = 2131165263;
    }

    public static final class style {
        public static final int DrillFont = 2131296263;
        public static final int DrillFont_Alt = 2131296264;
        public static final int DrillFont_Style2 = 2131296266;
        public static final int DrillButton = 2131296258;
        public static final int AppTheme = 2131296269;
        public static final int DrillFont_Style3 = 2131296267;
        public static final int CodeFont_Alt = 2131296257;
        public static final int DrillRow_Alt = 2131296262;
        public static final int DrillFont_Style1 = 2131296265;
        public static final int DrillFont_Style4 = 2131296268;
        public static final int DrillHeaderFont = 2131296260;
        public static final int DrillRow = 2131296261;
        public static final int CodeFont = 2131296256;
        public static final int DrillHeaderRow = 2131296259;
    }

    public static final class styleable {
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int AdsAttrs_adSize = 0;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int AdsAttrs_adUnitId = 1;
        public static final int[] AdsAttrs = new int[]{2130771968, 2130771969};
        public static final int[] MapAttrs = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
    }

    public static final class xml {
        public static final int main_preference = 2130968576;
    }

}
