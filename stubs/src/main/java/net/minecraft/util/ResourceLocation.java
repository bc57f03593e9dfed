// Stand-in for Minecraft's net.minecraft.util.ResourceLocation, not the real one.
package net.minecraft.util;

public class ResourceLocation
{
    protected final String resourceDomain;
    protected final String resourcePath;

    public ResourceLocation(String resourceDomain, String resourcePath)
    {
        // Domain and path are stored as given, while Minecraft lowercases both.
        this.resourceDomain = resourceDomain;
        this.resourcePath = resourcePath;
    }

    public ResourceLocation(String location)
    {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft", location.substring(location.indexOf(':') + 1));
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ResourceLocation && toString().equals(obj.toString());
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    @Override
    public String toString()
    {
        return this.resourceDomain + ":" + this.resourcePath;
    }
}
