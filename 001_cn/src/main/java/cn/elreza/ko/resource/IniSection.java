package cn.elreza.ko.resource;

import java.util.LinkedHashMap;
import java.util.Map;

public class IniSection
{
    /**
     * One key-value section of an IniFile; values keep insertion order, and name is set by
     * IniFile.
     */
    final IniFile owner;
    String name;
    private Map<String, Object> values;

    public IniSection(IniFile owner)
    {
        super();
        this.owner = owner;
        values = new LinkedHashMap<String, Object>();
    }

    public Object get(String key)
    {
        return values.get(key);
    }

    public String getName()
    {
        return name;
    }

    public void put(String key, Object val)
    {
        values.put(key, val);
    }

    public Map<String, Object> getValues()
    {
        // Returns the backing map itself, so changes through it change this section.
        return values;
    }
}
