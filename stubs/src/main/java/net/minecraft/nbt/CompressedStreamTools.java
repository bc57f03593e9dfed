// Stand-in for Minecraft's net.minecraft.nbt.CompressedStreamTools, not the real one:
// a tag is written gzip-compressed and read back.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Writes the compound's entries with no leading root type and name, unlike Minecraft, so neither
 * reads the other's files.
 */
public class CompressedStreamTools
{
    public static NBTTagCompound func_74796_a(InputStream is) throws IOException
    {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(is)))
        {
            NBTTagCompound tag = new NBTTagCompound();
            tag.read(in);
            return tag;
        }
    }

    public static void func_74799_a(NBTTagCompound tag, OutputStream os) throws IOException
    {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(os)))
        {
            tag.write(out);
        }
    }
}
