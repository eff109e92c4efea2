/*
 * Describes one gamepad: its identity strings, platform fields, a list of raw-to-standard key code
 * pairs and a map of extra properties. The four-argument constructor builds the mapping list by
 * pairing each raw code with the KeyCodeTable.keyCodes entry at the same index. KoKeyMap later
 * reuses that list when KeyMapUploader serializes the object. Getters return the stored objects
 * themselves.
 */
package cn.elreza.gamepad.bean;

import cn.elreza.gamepad.converter.KeyCodeTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVHandKeyValue {

    private String              brandName;
    private String              descriptor;
    private String              label;
    /**
     * Starts empty. The four-argument constructor replaces it, and setMappingList swaps the
     * reference.
     */
    private List<MappingList>   mappingList              = new ArrayList<MappingList>();
    private String              name;
    private String              os;
    private String              standardOnPlatform;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public TVHandKeyValue() {

    }

    /**
     * level is stored in both standardOnPlatform and os. The "" + prefix turns a null level into
     * the text null rather than leaving the field null.
     */
    public TVHandKeyValue(String descriptor, String name, String level, int[] rawKeyCodes) {
        this.setDescriptor(descriptor);
        this.setName(name);
        setStandardOnPlatform("" + level);
        setOs("" + level);
        this.mappingList = new ArrayList<MappingList>();
        // Index i pairs rawKeyCodes[i] with keyCodes[i], so raw codes {r0, r1} give (r0, BUTTON_A)
        // and (r1, BUTTON_B). keyCodes has eight entries, so a ninth raw code throws
        // ArrayIndexOutOfBoundsException. Fewer than eight raw codes leave the later buttons
        // unmapped, and a null array throws NullPointerException.
        for (int i = 0; i < rawKeyCodes.length; i++) {
            this.mappingList.add(new MappingList(rawKeyCodes[i], KeyCodeTable.keyCodes[i]));
        }
    }

    /**
     * 
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * 
     * @return
     * The brandName
     */
    public String getBrandName() {
        return brandName;
    }

    /**
     * 
     * @return
     * The descriptor
     */
    public String getDescriptor() {
        return descriptor;
    }

    /**
     * 
     * @return
     * The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 
     * @return
     * The mappingList
     */
    public List<MappingList> getMappingList() {
        return mappingList;
    }

    /**
     * 
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     * The os
     */
    public String getOs() {
        return os;
    }

    /**
     * 
     * @return
     * The standardOnPlatform
     */
    public String getStandardOnPlatform() {
        return standardOnPlatform;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    /**
     * 
     * @param brandName
     * The brandName
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * 
     * @param descriptor
     * The descriptor
     */
    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * 
     * @param label
     * The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 
     * @param mappingList
     * The mappingList
     */
    public void setMappingList(List<MappingList> mappingList) {
        // Stores the new reference, so a KoKeyMap built earlier still holds the old list.
        this.mappingList = mappingList;
    }

    /**
     * 
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @param os
     * The os
     */
    public void setOs(String os) {
        this.os = os;
    }

    /**
     * 
     * @param standardOnPlatform
     *          The standardOnPlatform
     */
    public void setStandardOnPlatform(String standardOnPlatform) {
        this.standardOnPlatform = standardOnPlatform;
    }

}
