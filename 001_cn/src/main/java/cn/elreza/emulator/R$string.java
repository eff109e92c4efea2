/*
 * Maps string resource names to integer IDs. Callers resolve them through Context or Resources
 * getString, or pass them to views and toasts that accept a string ID. The text comes from the
 * string resources for the active locale, so these constants are the same in every language. Some
 * names are spelled oddly, such as ko_unsurport_file and the _sumary entries. They must be used
 * exactly as written, because each is a separate identifier.
 */
package cn.elreza.emulator;

public final class R$string {
    /**
     * ko_accurate_rendering, its _summary and its _prompt are three separate strings at
     * 0x7f080044, 0x7f080045 and 0x7f080047. 0x7f080046 between them belongs to
     * ko_refresh_rate_summary.
     */
    public static final int ko_accurate_rendering = 0x7f080044;
    public static final int ko_accurate_rendering_prompt = 0x7f080047;
    public static final int ko_accurate_rendering_summary = 0x7f080045;
    public static final int ko_app_name = 0x7f080026;
    public static final int ko_asm_cpu_cores_sumary = 0x7f080049;
    public static final int ko_aspect_ratio = 0x7f08003a;
    public static final int ko_audio_settings = 0x7f080035;
    public static final int ko_audio_video_settings = 0x7f080043;
    public static final int ko_auto_frame_skip = 0x7f080041;
    public static final int ko_bnet_msg_waiting_tired = 0x7f080027;
    /**
     * The three storage names (local, sdcard, usb) are consecutive, 0x7f08000d to 0x7f08000f.
     */
    public static final int ko_common_storage_name_local = 0x7f08000d;
    public static final int ko_common_storage_name_sdcard = 0x7f08000e;
    public static final int ko_common_storage_name_usb = 0x7f08000f;
    public static final int ko_crash_info = 0x7f080001;
    public static final int ko_display_mode = 0x7f08004f;
    /**
     * The six downloadengine error strings occupy 0x7f08001b to 0x7f080020, with
     * ko_downloadengine_error_default at the lowest ID. The listing is alphabetical, so its order
     * differs from the ID order.
     */
    public static final int ko_downloadengine_error_default = 0x7f08001b;
    public static final int ko_downloadengine_error_etm_out_of_memory = 0x7f08001d;
    public static final int ko_downloadengine_error_file_already_exist = 0x7f08001f;
    public static final int ko_downloadengine_error_game_already_exist = 0x7f080020;
    public static final int ko_downloadengine_error_invalid_task = 0x7f08001c;
    public static final int ko_downloadengine_error_task_already_exist = 0x7f08001e;
    public static final int ko_emu_game_is_unavailable = 0x7f08002b;
    public static final int ko_enable_sound = 0x7f080036;
    public static final int ko_fast_forward_speed = 0x7f08003b;
    public static final int ko_frame_skip_mode = 0x7f08003d;
    public static final int ko_frame_skip_settings = 0x7f08003c;
    /**
     * ko_ga_trackingId is held as a string resource like any other, so it is read with getString.
     */
    public static final int ko_ga_trackingId = 0x7f080028;
    public static final int ko_global_model = 0x7f080048;
    public static final int ko_hello = 0x7f080029;
    /**
     * The http download errors form their own range, 0x7f080021 to 0x7f080025. Callers pick one by
     * name rather than by offset, since the listing order does not match the IDs.
     */
    public static final int ko_http_downloadengine_error_cid_check_fail = 0x7f080023;
    public static final int ko_http_downloadengine_error_default = 0x7f080021;
    public static final int ko_http_downloadengine_error_http_url_noresponse = 0x7f080025;
    public static final int ko_http_downloadengine_error_insufficient_disk_space = 0x7f080022;
    public static final int ko_http_downloadengine_error_io_exception = 0x7f080024;
    public static final int ko_image_description = 0x7f080000;
    public static final int ko_load_libs_failed = 0x7f08002d;
    public static final int ko_load_rom_failed = 0x7f08002c;
    /**
     * The load state title, success and fail strings are consecutive, 0x7f080031 to 0x7f080033.
     * The save state title follows at 0x7f080034.
     */
    public static final int ko_load_state_fail = 0x7f080033;
    public static final int ko_load_state_success = 0x7f080032;
    public static final int ko_load_state_title = 0x7f080031;
    public static final int ko_max_frame_skips = 0x7f08003e;
    public static final int ko_max_frame_skips_summary = 0x7f08003f;
    /**
     * The network type names span 0x7f080002 to 0x7f080007: wifi 02, ethernet 03, 2G 04, 3G 05, 4G
     * 06 and pppoe 07.
     */
    public static final int ko_network_default_2G_name = 0x7f080004;
    public static final int ko_network_default_3G_name = 0x7f080005;
    public static final int ko_network_default_4G_name = 0x7f080006;
    public static final int ko_network_default_ethernet_name = 0x7f080003;
    public static final int ko_network_default_pppoe = 0x7f080007;
    public static final int ko_network_default_wifi_name = 0x7f080002;
    public static final int ko_network_not_available = 0x7f080008;
    public static final int ko_network_req_failed = 0x7f080010;
    public static final int ko_network_req_time_out = 0x7f080011;
    public static final int ko_network_resp_error_region_country_unavailable = 0x7f080012;
    public static final int ko_no_focus_tag = 0x7f080013;
    public static final int ko_power_model = 0x7f08004d;
    public static final int ko_power_model_sumary = 0x7f08004e;
    public static final int ko_quit_game_title = 0x7f080030;
    public static final int ko_refresh_rate = 0x7f080040;
    public static final int ko_refresh_rate_summary = 0x7f080046;
    public static final int ko_required_libs_are_missed = 0x7f080055;
    public static final int ko_rom_not_exist = 0x7f08002f;
    public static final int ko_rom_not_supported = 0x7f08002e;
    public static final int ko_save_state_title = 0x7f080034;
    public static final int ko_scaling_mode = 0x7f080039;
    public static final int ko_settings_title = 0x7f080042;
    public static final int ko_shortcut_name = 0x7f08002a;
    public static final int ko_smoothing_model = 0x7f080051;
    public static final int ko_smoothing_model_sumary = 0x7f080052;
    public static final int ko_sound_thread = 0x7f08004b;
    public static final int ko_sound_thread_sumary = 0x7f08004c;
    public static final int ko_sound_volume = 0x7f080037;
    /**
     * The seven task status strings take 0x7f080014 to 0x7f08001a in the order waiting, running,
     * paused, success, failed, deleted, ready, not in the alphabetical order shown here.
     */
    public static final int ko_task_status_deleted = 0x7f080019;
    public static final int ko_task_status_failed = 0x7f080018;
    public static final int ko_task_status_paused = 0x7f080016;
    public static final int ko_task_status_ready = 0x7f08001a;
    public static final int ko_task_status_running = 0x7f080015;
    public static final int ko_task_status_success = 0x7f080017;
    public static final int ko_task_status_waiting = 0x7f080014;
    /**
     * ko_unsurport_file is 0x7f08000c, directly after the three zip failure strings at 0x7f080009
     * to 0x7f08000b.
     */
    public static final int ko_unsurport_file = 0x7f08000c;
    public static final int ko_video_rendering_mode = 0x7f08004a;
    public static final int ko_video_settings = 0x7f080038;
    public static final int ko_windows_model = 0x7f080053;
    public static final int ko_windows_model_sumary = 0x7f080054;
    public static final int ko_zip_fail_exception_caught = 0x7f080009;
    public static final int ko_zip_fail_file_can_not_read = 0x7f08000a;
    public static final int ko_zip_fail_out_of_space = 0x7f08000b;
    /**
     * ko_zoom_model (0x7f080050) sits between ko_display_mode (0x7f08004f) and ko_smoothing_model
     * (0x7f080051).
     */
    public static final int ko_zoom_model = 0x7f080050;
}
