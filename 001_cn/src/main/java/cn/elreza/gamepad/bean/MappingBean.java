/*
 * Holds one device's key mapping: its identifiers, an os number and a list of Mapping pairs. The
 * array constructor builds the pairs by position against IKeyEventFilter.STAND_MAPPING_KEY_DEFINE,
 * while the no-argument constructor keeps the empty list from the field initializer.
 */
package cn.elreza.gamepad.bean;

import cn.elreza.gamepad.filter.IKeyEventFilter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 手柄映射类，每项对应一个手柄的映射表
 * 
 */
public class MappingBean {
    public static final String UID_DICETPOST = "";
    @SerializedName("uid")
    private String uid = UID_DICETPOST;
    @SerializedName("descriptor")
    private String descriptor;
    @SerializedName("name")
    private String name;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("os")
    private int os;
    @SerializedName("mapping")
    private ArrayList<Mapping> mapping = new ArrayList<Mapping>();;

    public MappingBean(String descriptor, String name, String gameName, int[] mappingTable) {
        this.setDescriptor(descriptor);
        this.setName(name);
        // A gameName that is null or not a whole number, such as "abc", is caught here and stored
        // as os 0.
        try {
            this.setOs(Integer.parseInt(gameName));
        } catch (Exception e) {
            e.printStackTrace();
            this.setOs(0);
        }
        mapping = new ArrayList<Mapping>();
        // Entry i pairs mappingTable[i], as the raw code, with the standard code at the same
        // index. A table longer than the standard array throws ArrayIndexOutOfBoundsException out
        // of the constructor, and a shorter one maps only its first entries.
        for (int i = 0; i < mappingTable.length; i++) {
            mapping.add(new Mapping(mappingTable[i], IKeyEventFilter.STAND_MAPPING_KEY_DEFINE[i]));

        }
    }

    public MappingBean() {
    }

    public String getDescriptor() {
        return descriptor;
    }

    public ArrayList<Mapping> getMapping() {
        return mapping;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOs() {
        return os;
    }

    public String getUid() {
        return uid;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setMapping(ArrayList<Mapping> mapping) {
        this.mapping = mapping;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("uid").append(":").append(uid);
        sb.append("descriptor").append(":").append(descriptor);
        sb.append("name").append(":").append(name);
        sb.append("nickName").append(":").append(nickName);
        // The os value has an empty label, so it shows as only a colon and the number.
        sb.append("").append(":").append(os);
        // Guards against a list set to null through setMapping or by a JSON null.
        if (mapping != null) {
            for (int i = 0; i < mapping.size(); i++) {
                sb.append(mapping.get(i).toString());
            }
        }
        return sb.toString();
    }

}
