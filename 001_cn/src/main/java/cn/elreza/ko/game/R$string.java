/*
 * Fixed int identifiers for the ko_ string resources, grouped by prefix. The groups are storage
 * names, download engine and HTTP engine errors, network names and failures, task status labels,
 * and zip failures. Each one is looked up by field name.
 */
package cn.elreza.ko.game;

public final class R$string {
  /**
   * One label for each storage kind: local, sdcard and usb.
   */
  public static final int ko_common_storage_name_local = 2131230733;
  public static final int ko_common_storage_name_sdcard = 2131230734;
  public static final int ko_common_storage_name_usb = 2131230735;
  public static final int ko_crash_info = 2131230721;
  /**
   * The ko_downloadengine_error_ group covers default, out of memory, invalid task, and already
   * existing file, game or task.
   */
  public static final int ko_downloadengine_error_default = 2131230747;
  public static final int ko_downloadengine_error_etm_out_of_memory = 2131230749;
  public static final int ko_downloadengine_error_file_already_exist = 2131230751;
  public static final int ko_downloadengine_error_game_already_exist = 2131230752;
  public static final int ko_downloadengine_error_invalid_task = 2131230748;
  public static final int ko_downloadengine_error_task_already_exist = 2131230750;
  /**
   * The ko_http_ prefix marks a separate error set with its own default entry, apart from the
   * ko_downloadengine_ group.
   */
  public static final int ko_http_downloadengine_error_cid_check_fail = 2131230755;
  public static final int ko_http_downloadengine_error_default = 2131230753;
  public static final int ko_http_downloadengine_error_http_url_noresponse = 2131230757;
  public static final int ko_http_downloadengine_error_insufficient_disk_space = 2131230754;
  public static final int ko_http_downloadengine_error_io_exception = 2131230756;
  public static final int ko_image_description = 2131230720;
  /**
   * One default name for each connection kind: wifi, ethernet, 2G, 3G, 4G and pppoe.
   */
  public static final int ko_network_default_2G_name = 2131230724;
  public static final int ko_network_default_3G_name = 2131230725;
  public static final int ko_network_default_4G_name = 2131230726;
  public static final int ko_network_default_ethernet_name = 2131230723;
  public static final int ko_network_default_pppoe = 2131230727;
  public static final int ko_network_default_wifi_name = 2131230722;
  public static final int ko_network_not_available = 2131230728;
  public static final int ko_network_req_failed = 2131230736;
  public static final int ko_network_req_time_out = 2131230737;
  public static final int ko_network_resp_error_region_country_unavailable = 2131230738;
  /**
   * One label for each task state: waiting, running, paused, success, failed, deleted and ready.
   */
  public static final int ko_task_status_deleted = 2131230745;
  public static final int ko_task_status_failed = 2131230744;
  public static final int ko_task_status_paused = 2131230742;
  public static final int ko_task_status_ready = 2131230746;
  public static final int ko_task_status_running = 2131230741;
  public static final int ko_task_status_success = 2131230743;
  public static final int ko_task_status_waiting = 2131230740;
  public static final int ko_unsurport_file = 2131230732;
  /**
   * Three zip failure messages: caught exception, unreadable file and out of space.
   */
  public static final int ko_zip_fail_exception_caught = 2131230729;
  public static final int ko_zip_fail_file_can_not_read = 2131230730;
  public static final int ko_zip_fail_out_of_space = 2131230731;
}
