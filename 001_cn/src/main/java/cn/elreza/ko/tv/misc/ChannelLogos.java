package cn.elreza.ko.tv.misc;

import java.util.HashMap;

import cn.elreza.ko.log.Logger;

/**
 * Maps channel ids to logo file names.
 */
public class ChannelLogos {

    /** the Constant LOG. */
    private static final Logger LOG = Logger.getLogger(ChannelLogos.class);

    /**
     * the logoByChannel.
     */
    private static HashMap<String, String> logoByChannel = new HashMap<String, String>();

    static {
        logoByChannel.put("dangbei", "logo_dangbei.png");
        logoByChannel.put("fenbao-dangbei", "logo_dangbei.png");

        logoByChannel.put("shafa", "logo_shafa.png");

        logoByChannel.put("7po", "logo_qipo.png");
        logoByChannel.put("fenbao-7po", "logo_qipo.png");

        logoByChannel.put("360TV", "logo_360.png");
        logoByChannel.put("fenbao-360", "logo_360.png");
    }

    /**
     * get Logo FileName.
     * 
     * @param channelID
     *            the channel id
     * @return Logo FileName, or an empty string for an unknown channel
     */
    public static String getLogoFileName(String channelID) {
        String logoFileName = "";
        if (logoByChannel.containsKey(channelID)) {
            logoFileName = logoByChannel.get(channelID);
        }
        return logoFileName;
    }
}
