/*
 * Holds integer identifiers for named dimensions as public static final int fields, with no
 * methods and no instance state. Most fields get their value inline, while twelve are blank finals
 * that the static initializer at the end of the class fills in. Read in declaration order, the
 * values of both kinds together rise in one interleaved sequence. The two kinds behave differently
 * for callers, because only the inline ones are compile-time constants.
 */
package app.ui.resources;

/**
 * Every member is static, so callers read the fields through the class name and never need an
 * instance.
 */
public final class DimenIds {

    /**
     * A final int with a literal initializer is a compile-time constant, so javac copies
     * 2131165844 into any class that reads this field; changing it here has no effect on such a
     * class until that class is recompiled too.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    /**
     * A blank final with no initializer is not a constant expression, so it cannot serve as a
     * switch case label; each read happens at run time and first triggers this class's static
     * initialization. Java requires the static block to assign it exactly once, and leaving it out
     * is a compile error.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    /**
     * The inline values skip 2131165853 and 2131165854 at this point, because the two blank finals
     * just above receive them in the static block.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    public static final int abc_alert_dialog_button_dimen = 2131165861;
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    /**
     * These two blank finals take 2131165866 and 2131165867, which sit between 2131165865 on the
     * previous field and 2131165868 on the next.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    public static final int abc_dialog_corner_radius_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    /**
     * Only the icon width and left padding are blank here; the right padding below keeps its
     * inline value 2131165887, right after 2131165886 assigned to the left padding.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    public static final int abc_list_item_height_large_material = 2131165892;
    public static final int abc_list_item_height_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165894;
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    /**
     * The preferred height and width take 2131165898 and 2131165899, which sit between the
     * progress bar's 2131165897 and 2131165900 on the seekbar track.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    public static final int abc_switch_padding = 2131165903;
    public static final int abc_text_size_body_1_material = 2131165904;
    public static final int abc_text_size_body_2_material = 2131165905;
    public static final int abc_text_size_button_material = 2131165906;
    public static final int abc_text_size_caption_material = 2131165907;
    public static final int abc_text_size_display_1_material = 2131165908;
    public static final int abc_text_size_display_2_material = 2131165909;
    public static final int abc_text_size_display_3_material = 2131165910;
    public static final int abc_text_size_display_4_material = 2131165911;
    public static final int abc_text_size_headline_material = 2131165912;
    public static final int abc_text_size_large_material = 2131165913;
    public static final int abc_text_size_medium_material = 2131165914;
    public static final int abc_text_size_menu_header_material = 2131165915;
    public static final int abc_text_size_menu_material = 2131165916;
    public static final int abc_text_size_small_material = 2131165917;
    public static final int abc_text_size_subhead_material = 2131165918;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165919;
    public static final int abc_text_size_title_material = 2131165920;
    public static final int abc_text_size_title_material_toolbar = 2131165921;
    /**
     * This group starts at 2131165934, which is 13 above 2131165921 on the last abc text size. No
     * field in this class holds any value in between, so none of those integers can be reached
     * through a name here.
     */
    public static final int compat_button_inset_horizontal_material = 2131165934;
    public static final int compat_button_inset_vertical_material = 2131165935;
    public static final int compat_button_padding_horizontal_material = 2131165936;
    public static final int compat_button_padding_vertical_material = 2131165937;
    public static final int compat_control_corner_material = 2131165938;
    public static final int compat_notification_large_icon_max_height = 2131165939;
    public static final int compat_notification_large_icon_max_width = 2131165940;
    /**
     * These alpha fields jump again, from 2131165940 to 2131165988. Between the highlight and hint
     * groups the numbers then run on without a gap: 2131165993 to 2131165995, then 2131165996 to
     * 2131165999.
     */
    public static final int disabled_alpha_material_dark = 2131165988;
    public static final int disabled_alpha_material_light = 2131165989;
    public static final int highlight_alpha_material_colored = 2131165993;
    public static final int highlight_alpha_material_dark = 2131165994;
    public static final int highlight_alpha_material_light = 2131165995;
    public static final int hint_alpha_material_dark = 2131165996;
    public static final int hint_alpha_material_light = 2131165997;
    public static final int hint_pressed_alpha_material_dark = 2131165998;
    public static final int hint_pressed_alpha_material_light = 2131165999;
    /**
     * Fifteen notification fields take the unbroken run 2131166176 through 2131166190, all inline,
     * so every one is compile-time constant.
     */
    public static final int notification_action_icon_size = 2131166176;
    public static final int notification_action_text_size = 2131166177;
    public static final int notification_big_circle_margin = 2131166178;
    public static final int notification_content_margin_start = 2131166179;
    public static final int notification_large_icon_height = 2131166180;
    public static final int notification_large_icon_width = 2131166181;
    public static final int notification_main_column_padding_top = 2131166182;
    public static final int notification_media_narrow_margin = 2131166183;
    public static final int notification_right_icon_size = 2131166184;
    public static final int notification_right_side_padding_top = 2131166185;
    public static final int notification_small_icon_background_padding = 2131166186;
    public static final int notification_small_icon_size_as_large = 2131166187;
    public static final int notification_subtext_size = 2131166188;
    public static final int notification_top_pad = 2131166189;
    public static final int notification_top_pad_large_text = 2131166190;
    /**
     * Only three tooltip fields keep inline values; the four blank ones take 2131166200,
     * 2131166201, 2131166203 and 2131166204 from the static block.
     */
    public static final int tooltip_corner_radius = 2131166197;
    public static final int tooltip_horizontal_padding = 2131166198;
    public static final int tooltip_margin = 2131166199;
    /**
     * The anchor offset and threshold, blank finals here, fill the slots between 2131166199 on the
     * margin and 2131166202 on the vertical padding.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131166202;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Each line assigns one blank final declared above, in declaration order; its value slots
        // into the gap left by the neighbouring inline fields. For example, 2131165853 here comes
        // right after 2131165852 on the overflow padding start field.
        abc_action_bar_stacked_max_height = 2131165853;
        abc_action_bar_stacked_tab_max_width = 2131165854;
        abc_cascading_menus_min_smallest_width = 2131165866;
        abc_config_prefDialogWidth = 2131165867;
        abc_dropdownitem_icon_width = 2131165885;
        abc_dropdownitem_text_padding_left = 2131165886;
        abc_search_view_preferred_height = 2131165898;
        abc_search_view_preferred_width = 2131165899;
        // The last four assignments cover the tooltip blank finals, which brings the class's
        // highest value to 2131166204 on the touch y offset.
        tooltip_precise_anchor_extra_offset = 2131166200;
        tooltip_precise_anchor_threshold = 2131166201;
        tooltip_y_offset_non_touch = 2131166203;
        tooltip_y_offset_touch = 2131166204;
    }

}
