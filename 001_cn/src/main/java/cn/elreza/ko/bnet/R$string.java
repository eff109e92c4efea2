/*
 * Holds string resource IDs as public static int constants, covering app name, waiting text,
 * storage names, crash text, network type names and errors, unsupported file and zip failures.
 * Callers read each one statically by name. The class has no state, and its public constructor is
 * not needed to reach the constants.
 */
package cn.elreza.ko.bnet;

public final class R$string {

    public R$string() {
    }

    public static final int ko_app_name = 2131230758;
    public static final int ko_bnet_msg_waiting_tired = 2131230759;
    public static final int ko_common_storage_name_local = 2131230733;
    public static final int ko_common_storage_name_sdcard = 2131230734;
    public static final int ko_common_storage_name_usb = 2131230735;
    public static final int ko_crash_info = 2131230721;
    public static final int ko_image_description = 2131230720;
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
    public static final int ko_unsurport_file = 2131230732;
    public static final int ko_zip_fail_exception_caught = 2131230729;
    public static final int ko_zip_fail_file_can_not_read = 2131230730;
    public static final int ko_zip_fail_out_of_space = 2131230731;
}
