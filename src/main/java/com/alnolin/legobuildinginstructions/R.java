package com.alnolin.legobuildinginstructions;

public final class R {

  private R() {}

  public static final class color {
    public static int colorPrimary = 2131099702;

    public static int iconBackground = 2131099775;

    public static int splashscreen_background = 2131100635;

    private color() {}
  }

  public static final class drawable {
    public static int ___brickbin_packages_brickbincomponentsbuttons_src_components_switch_switchknob = 2131230760;

    public static int ___brickbin_packages_brickbincomponentsbuttons_src_components_switch_switchknobshadow = 2131230761;

    public static int ___node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131230762;

    public static int ___node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131230763;

    public static int ___node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131230764;

    public static int ___node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131230765;

    public static int ___node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131230766;

    public static int assets_images_3dnotsupported = 2131230846;

    public static int assets_images_appupdate = 2131230847;

    public static int assets_images_bg_arrow = 2131230848;

    public static int assets_images_brickbgphone = 2131230849;

    public static int assets_images_brickbgtablet = 2131230850;

    public static int assets_images_bt_promo_phone = 2131230851;

    public static int assets_images_bt_promo_tablet = 2131230852;

    public static int assets_images_buildhappy = 2131230853;

    public static int assets_images_buildhappy150 = 2131230854;

    public static int assets_images_buildtogetherhappy = 2131230855;

    public static int assets_images_buildtogetherhappy150 = 2131230856;

    public static int assets_images_buildtogetherhappy86 = 2131230857;

    public static int assets_images_buildtogetherscreenimages_btheaderoverlaygradient = 2131230858;

    public static int assets_images_buildtogetherscreenimages_btheaderplayimage = 2131230859;

    public static int assets_images_buildtogetherscreenimages_btheadertabletoverlaygradient = 2131230860;

    public static int assets_images_buildtogetherscreenimages_bthowtostepone = 2131230861;

    public static int assets_images_buildtogetherscreenimages_bthowtostepthree = 2131230862;

    public static int assets_images_buildtogetherscreenimages_bthowtosteptwo = 2131230863;

    public static int assets_images_buildtogetherscreenimages_btmodalstartover = 2131230864;

    public static int assets_images_cameraaccess = 2131230865;

    public static int assets_images_cards_statistics_statisticsbricksincollection = 2131230866;

    public static int assets_images_cards_statistics_statisticssetsincollection = 2131230867;

    public static int assets_images_chinesenewyearloadingscreen_chinesenewyearloadingnarrow = 2131230868;

    public static int assets_images_chinesenewyearloadingscreen_chinesenewyearloadingwide = 2131230869;

    public static int assets_images_citymissionshappy = 2131230870;

    public static int assets_images_cnminifigmycollectionaccountarea = 2131230871;

    public static int assets_images_controlcheck = 2131230872;

    public static int assets_images_eastersplashscreen_eastersplashscreennarrow = 2131230873;

    public static int assets_images_eastersplashscreen_eastersplashscreenwide = 2131230874;

    public static int assets_images_filtering_filteringreturnnosets = 2131230875;

    public static int assets_images_genericbox = 2131230876;

    public static int assets_images_gridcollection_collectionfiltermodal_groupbythemeicon = 2131230877;

    public static int assets_images_gridcollection_controlplus = 2131230878;

    public static int assets_images_grownup = 2131230879;

    public static int assets_images_insidersbatman = 2131230880;

    public static int assets_images_insidersfortnite = 2131230881;

    public static int assets_images_insidersminecraft = 2131230882;

    public static int assets_images_insidersunknown = 2131230883;

    public static int assets_images_killswitch = 2131230884;

    public static int assets_images_labelbt = 2131230885;

    public static int assets_images_labelbuild = 2131230886;

    public static int assets_images_labelmissions = 2131230887;

    public static int assets_images_labelpaper = 2131230888;

    public static int assets_images_newvisualidentity_builderlogo_builderlogo = 2131230889;

    public static int assets_images_nointernet = 2131230890;

    public static int assets_images_npscard_minifig = 2131230891;

    public static int assets_images_ooops = 2131230892;

    public static int assets_images_page3scanqrcode = 2131230893;

    public static int assets_images_paperinstructionshappy = 2131230894;

    public static int assets_images_proceedwithcaution = 2131230895;

    public static int assets_images_profilescreen_header_cn_avatar_cnminifigwithmove = 2131230896;

    public static int assets_images_profilescreen_header_notloggedin_profileaccountpromoslideone = 2131230897;

    public static int assets_images_profilescreen_header_notloggedin_profileaccountpromoslidethree = 2131230898;

    public static int assets_images_profilescreen_header_notloggedin_profileaccountpromoslidetwo = 2131230899;

    public static int assets_images_profilescreen_header_studs_profilescreentabletstuds = 2131230900;

    public static int assets_images_rewardscard_batmanicon = 2131230901;

    public static int assets_images_rewardscard_fortniteicon = 2131230902;

    public static int assets_images_rewardscard_legoinsiders = 2131230903;

    public static int assets_images_rewardscard_minecrafticon = 2131230904;

    public static int assets_images_rewardscard_rewardsbackgroundleft = 2131230905;

    public static int assets_images_rewardscard_rewardsbackgroundright = 2131230906;

    public static int assets_images_rewardscard_stackedbrickssidebluepurple = 2131230907;

    public static int assets_images_rewardscard_unknownicon = 2131230908;

    public static int assets_images_scanqrcode = 2131230909;

    public static int assets_images_setfinderassets_setfinderheaderbox = 2131230910;

    public static int assets_images_setfinderassets_setfinderheaderboxtablet = 2131230911;

    public static int assets_images_setfinderassets_setfindertabletheaderleft = 2131230912;

    public static int assets_images_setfinderassets_setfindertabletheaderright = 2131230913;

    public static int assets_images_slider_knob = 2131230914;

    public static int assets_images_tabbar_bt = 2131230915;

    public static int assets_images_tabbar_bt_overlay = 2131230916;

    public static int assets_images_tabbar_china = 2131230917;

    public static int assets_images_tabbar_home = 2131230918;

    public static int assets_images_tabbar_home_overlay = 2131230919;

    public static int assets_images_tabbar_profile_overlay = 2131230920;

    public static int assets_images_tabbar_search = 2131230921;

    public static int assets_images_tabbar_search_overlay = 2131230922;

    public static int assets_images_tabbar_setfinder = 2131230923;

    public static int assets_images_themeenrichment_scannedsetmodalthemeenrichment_bottomleft_bottomleft = 2131230924;

    public static int assets_images_themeenrichment_scannedsetmodalthemeenrichment_bottomright_bottomright = 2131230925;

    public static int assets_images_themeenrichment_scannedsetmodalthemeenrichment_topleft_topleft = 2131230926;

    public static int assets_images_themeenrichment_scannedsetmodalthemeenrichment_topright_topright = 2131230927;

    public static int assets_images_themeenrichment_tabletbackgroundthemeenrichment_bottomleft_bottomleft = 2131230928;

    public static int assets_images_themeenrichment_tabletbackgroundthemeenrichment_bottomright_bottomright = 2131230929;

    public static int assets_images_themeenrichment_tabletbackgroundthemeenrichment_topleft_topleft = 2131230930;

    public static int assets_images_themeenrichment_tabletbackgroundthemeenrichment_topright_topright = 2131230931;

    public static int assets_images_worldcupsplashscreen_worldcupsplashscreennarrow = 2131230932;

    public static int assets_images_worldcupsplashscreen_worldcupsplashscreenwide = 2131230933;

    public static int ic_launcher_background = 2131231071;

    public static int rn_edit_text_material = 2131231280;

    public static int splashscreen_logo = 2131231286;

    private drawable() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 2131427405;

    private integer() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class raw {
    public static int keep = 2131886080;

    private raw() {}
  }

  public static final class string {
    public static int NSCameraUsageDescription = 2131951624;

    public static int NSPhotoLibraryAddUsageDescription = 2131951625;

    public static int NSPhotoLibraryUsageDescription = 2131951626;

    public static int app_name = 2131951656;

    public static int expo_splash_screen_resize_mode = 2131951818;

    public static int expo_system_ui_user_interface_style = 2131951819;

    public static int game_view_content_description = 2131951833;

    public static int react_native_dev_server_ip = 2131951992;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2132017165;

    public static int Theme_App_SplashScreen = 2132017859;

    private style() {}
  }
}
