package app.animation

/** The experiments the app asks for; [key] is the experiment's name on the server. */
enum class ExperimentKeys(val key: String) {
    APPTRK_KANO_DEMOGRAPHICS_POPUP("apptrk_kano_demographics_popup"),
    APPTRK_KANO_DEMOGRAPHICS_POPUP_EXPANSION("apptrk_kano_demographics_popup_expansion"),
    APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE("app_trk_cc_help_center_dynamic_price"),
    APP_TRK_MNU_ABC_23810("app_trk_mnu_abc_23810"),
    APP_TRK_MNU_MODULAR_ITEM_VIEW("app_trk_mnu_modular_item_view"),
}
