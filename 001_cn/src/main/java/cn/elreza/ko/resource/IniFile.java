/*
 * Reads and writes a simple INI file, held in memory as named IniSection maps kept in file order.
 * The constructor parses the file if it exists. getValue and setValue work on the in-memory copy,
 * and save writes every section back. I/O errors are printed, not thrown, so a failed read leaves
 * whatever sections were parsed so far.
 */
package cn.elreza.ko.resource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Ini 格式文件
 *
 */
@SuppressWarnings("unused")
public class IniFile
{
    private String lineSeparator = null;
    private File file = null;
    /**
     * LinkedHashMap keeps sections in the order they were read or added, which save reproduces.
     */
    private Map<String, IniSection> sections;

    private String encoding = "UTF-8";

    public IniFile(String fileName)
    {
        sections = new LinkedHashMap<>();
        file = new File(fileName);
        if (file.exists())
        {
            load(file);
        }
    }

    private void readSections(BufferedReader input)
    {
        try
        {
            IniSection currentSection = null;
            // Only names made of word characters count as headers; a line like "[my section]" is
            // not a header.
            Pattern p = Pattern.compile("\\[\\w+]");
            String line;

            while ((line = input.readLine()) != null)
            {
                // Removes a byte-order mark so the first header still matches.
                line = line.replace("\uFEFF", "");
                line = line.trim();

                Matcher m = p.matcher(line);
                if (m.matches())
                {
                    String sectionName = line.trim();
                    currentSection = new IniSection(this);
                    currentSection.name = sectionName.substring(1, sectionName.length() - 1);
                    // A repeated header replaces the earlier section, so keys read under the first
                    // one are dropped.
                    sections.put(currentSection.name, currentSection);
                }
                else
                {
                    // The split is at the first '=', so "url=a=b" gives key "url" and value "a=b";
                    // lines without '=' are ignored.
                    String[] pair = line.split("=", 2);
                    // key=value lines before any section header are skipped
                    if (pair.length == 2 && currentSection != null)
                    {
                        // A repeated key keeps the last value read.
                        currentSection.put(pair[0].trim(), pair[1].trim());
                    }
                }
            }
            input.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private void writeSections(BufferedWriter output)
    {
        try
        {
            Collection<IniSection> sectionCollection = sections.values();
            for (IniSection section : sectionCollection)
            {
                output.write("[" + section.getName() + "]");
                // While lineSeparator is null, newLine writes the platform line separator.
                if (null != lineSeparator)
                {
                    output.write(lineSeparator);
                }
                else
                {
                    output.newLine();
                }

                Map<String, Object> values = section.getValues();
                for(Map.Entry<String, Object> entry : values.entrySet())
                {
                    output.write(entry.getKey());
                    output.write(" = ");
                    // Pairs are written as "key = value", and readSections trims the spaces back
                    // off.
                    output.write(entry.getValue().toString());
                    if (null != lineSeparator)
                    {
                        output.write(lineSeparator);
                    }
                    else
                    {
                        output.newLine();
                    }
                }
            }
            output.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private void load(File iniFile)
    {
        try
        {
            // Only called when the file exists; readSections closes the reader.
            BufferedReader reader = new BufferedReader(new FileReader(iniFile));
            readSections(reader);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public Object getValue(String section, String key)
    {
        return getValue(section, key, null);
    }

    public Object getValue(String sectionName, String key, String defVal)
    {
        IniSection section = sections.get(sectionName);
        if (section != null)
        {
            Object result = section.get(key);
            // Blank values count as missing, so "name = " returns defVal.
            if (result == null || result.toString().trim().equals(""))
            {
                result = defVal;
            }
            return result;
        }
        return defVal;
    }

    public void save()
    {
        // Writes to the constructor's path, creating the file if it did not exist.
        save(this.file);
    }

    public void save(File destFile)
    {
        // FileWriter truncates destFile, so its whole content is replaced by the current sections.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(destFile)))
        {
            writeSections(writer);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void setValue(String sectionName, String key, Object value)
    {
        IniSection section = sections.get(sectionName);
        // A missing section is created and appended after the existing ones; nothing reaches disk
        // until save.
        if (section == null)
        {
            section = new IniSection(this);
        }

        section.name = sectionName;
        section.put(key, value);

        sections.put(sectionName, section);
    }
}
