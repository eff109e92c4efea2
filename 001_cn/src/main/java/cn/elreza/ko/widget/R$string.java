/*
 * Integer identifiers for string resources named for storage locations, network types and
 * failures, a crash message and zip failures. Each id is turned into text through Android
 * Resources, for example with Context.getString.
 */
package cn.elreza.ko.widget;

public final class R$string {
    public static final int ko_common_storage_name_local = 0x7f08000d;
    public static final int ko_common_storage_name_sdcard = 0x7f08000e;
    public static final int ko_common_storage_name_usb = 0x7f08000f;
    public static final int ko_crash_info = 0x7f080001;
    public static final int ko_image_description = 0x7f080000;
    /**
     * The default network names run from 0x7f080002 to 0x7f080007 in id order: wifi, then
     * ethernet, 2G, 3G, 4G and pppoe.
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
    public static final int ko_unsurport_file = 0x7f08000c;
    /**
     * The three zip failure strings are consecutive, 0x7f080009 to 0x7f08000b.
     */
    public static final int ko_zip_fail_exception_caught = 0x7f080009;
    public static final int ko_zip_fail_file_can_not_read = 0x7f08000a;
    public static final int ko_zip_fail_out_of_space = 0x7f08000b;
}
