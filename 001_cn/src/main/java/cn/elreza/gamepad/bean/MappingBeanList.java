/*
 * Holds a list of MappingBean records that starts empty; the getter hands out the live list and
 * the setter swaps the reference.
 */
package cn.elreza.gamepad.bean;

import java.util.ArrayList;

public class MappingBeanList {
    ArrayList<MappingBean> mappingBeanList = new ArrayList<MappingBean>();

    public ArrayList<MappingBean> getMappingBeanList() {
        return mappingBeanList;
    }

    public void setMappingBeanList(ArrayList<MappingBean> mappingBeanList) {
        this.mappingBeanList = mappingBeanList;
    }
}
