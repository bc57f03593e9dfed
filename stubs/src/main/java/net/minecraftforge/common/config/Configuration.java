// Stand-in for Forge's net.minecraftforge.common.config.Configuration, not the real one: categories of
// typed values in Forge's file layout; a value found in the file is answered, else the default, and
// save writes them all.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration
{
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
    private final Map<String, String[]> loaded = new LinkedHashMap<String, String[]>();

    public Configuration(File file)
    {
        this.file = file;
    }

    public void load()
    {
        if (!this.file.exists())
        {
            return;
        }
        try
        {
            String category = null;
            List<String> list = null;
            String listKey = null;
            for (String line : Files.readAllLines(this.file.toPath(), StandardCharsets.UTF_8))
            {
                line = line.trim();
                if (list != null)
                {
                    if (line.equals(">"))
                    {
                        this.loaded.put(listKey, list.toArray(new String[list.size()]));
                        list = null;
                    }
                    else
                    {
                        list.add(line);
                    }
                }
                else if (line.endsWith("{"))
                {
                    // A '}' line is skipped and a category name is taken as written, so a nested
                    // category is read as a top-level one, while Forge joins it to its parent.
                    category = line.substring(0, line.length() - 1).trim();
                }
                else if (line.length() > 2 && line.charAt(1) == ':' && line.endsWith("<"))
                {
                    listKey = category + "." + line.substring(2, line.length() - 1).trim();
                    list = new ArrayList<String>();
                }
                else if (line.length() > 2 && line.charAt(1) == ':' && line.contains("="))
                {
                    this.loaded.put(category + "." + line.substring(2, line.indexOf('=')), new String[] { line.substring(line.indexOf('=') + 1) });
                }
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException("Cannot read " + this.file, e);
        }
    }

    public Property get(String category, String key, boolean defaultValue, String comment)
    {
        return get(category, key, 'B', new String[] { Boolean.toString(defaultValue) }, comment);
    }

    public Property get(String category, String key, int defaultValue, String comment)
    {
        return get(category, key, 'I', new String[] { Integer.toString(defaultValue) }, comment);
    }

    public Property get(String category, String key, String defaultValue, String comment)
    {
        return get(category, key, 'S', new String[] { defaultValue }, comment);
    }

    public Property get(String category, String key, String[] defaultValues, String comment)
    {
        return get(category, key, 'L', defaultValues, comment);
    }

    private Property get(String category, String key, char type, String[] defaultValues, String comment)
    {
        // Category names keep their case here, while Forge lowercases them unless case-sensitive
        // categories are on, and on a repeat call Forge returns the existing property rather than
        // a new one.
        String[] values = this.loaded.get(category + "." + key);
        Property property = new Property(comment, type, values != null ? values : defaultValues);
        if (!this.categories.containsKey(category))
        {
            this.categories.put(category, new LinkedHashMap<String, Property>());
        }
        this.categories.get(category).put(key, property);
        return property;
    }

    public void save()
    {
        this.file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(this.file, "UTF-8"))
        {
            out.println("# Configuration file");
            for (Map.Entry<String, Map<String, Property>> category : this.categories.entrySet())
            {
                out.println();
                out.println(category.getKey() + " {");
                for (Map.Entry<String, Property> entry : category.getValue().entrySet())
                {
                    Property property = entry.getValue();
                    if (property.comment != null)
                    {
                        out.println("    # " + property.comment);
                    }
                    if (property.type == 'L')
                    {
                        out.println("    S:" + entry.getKey() + " <");
                        for (String value : property.values)
                        {
                            out.println("        " + value);
                        }
                        out.println("     >");
                    }
                    else
                    {
                        out.println("    " + property.type + ":" + entry.getKey() + "=" + property.getString());
                    }
                }
                out.println("}");
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException("Cannot write " + this.file, e);
        }
    }
}
