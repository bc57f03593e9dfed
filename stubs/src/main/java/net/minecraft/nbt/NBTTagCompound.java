// Stand-in for Minecraft's net.minecraft.nbt.NBTTagCompound, not the real one: it keeps
// ints, bytes, byte arrays and compounds by name and compares by content.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only byte, int, byte-array and compound entries, where Minecraft's compound holds every
 * tag type.
 */
public class NBTTagCompound
{
    private final Map<String, Object> tagMap = new LinkedHashMap<String, Object>();

    public void func_74768_a(String key, int value)
    {
        this.tagMap.put(key, value);
    }

    public int func_74762_e(String key)
    {
        Object value = this.tagMap.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void func_74774_a(String key, byte value)
    {
        this.tagMap.put(key, value);
    }

    public byte func_74771_c(String key)
    {
        Object value = this.tagMap.get(key);
        return value instanceof Number ? ((Number) value).byteValue() : 0;
    }

    public void func_74773_a(String key, byte[] value)
    {
        // Stores a copy; Minecraft's keeps the caller's array itself, so later changes to it show
        // in the tag.
        this.tagMap.put(key, value.clone());
    }

    public byte[] func_74770_j(String key)
    {
        Object value = this.tagMap.get(key);
        // Returns a copy, where Minecraft's returns the stored array itself.
        return value instanceof byte[] ? ((byte[]) value).clone() : new byte[0];
    }

    public void func_74782_a(String key, NBTTagCompound value)
    {
        this.tagMap.put(key, value);
    }

    public NBTTagCompound func_74775_l(String key)
    {
        Object value = this.tagMap.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public boolean func_74764_b(String key)
    {
        return this.tagMap.containsKey(key);
    }

    /** copy */
    public NBTTagCompound func_74737_b()
    {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> entry : this.tagMap.entrySet())
        {
            Object value = entry.getValue();
            if (value instanceof NBTTagCompound)
            {
                value = ((NBTTagCompound) value).func_74737_b();
            }
            else if (value instanceof byte[])
            {
                value = ((byte[]) value).clone();
            }
            copy.tagMap.put(entry.getKey(), value);
        }
        return copy;
    }

    void write(DataOutput out) throws IOException
    {
        for (Map.Entry<String, Object> entry : this.tagMap.entrySet())
        {
            Object value = entry.getValue();
            if (value instanceof Byte)
            {
                out.writeByte(1);
                out.writeUTF(entry.getKey());
                out.writeByte((Byte) value);
            }
            else if (value instanceof Integer)
            {
                out.writeByte(3);
                out.writeUTF(entry.getKey());
                out.writeInt((Integer) value);
            }
            else if (value instanceof byte[])
            {
                out.writeByte(7);
                out.writeUTF(entry.getKey());
                out.writeInt(((byte[]) value).length);
                out.write((byte[]) value);
            }
            else
            {
                out.writeByte(10);
                out.writeUTF(entry.getKey());
                ((NBTTagCompound) value).write(out);
            }
        }
        out.writeByte(0);
    }

    void read(DataInput in) throws IOException
    {
        // Nesting depth is unlimited here, where Minecraft's throws past a depth of 512.
        for (int type = in.readByte(); type != 0; type = in.readByte())
        {
            String key = in.readUTF();
            switch (type)
            {
            case 1:
                this.tagMap.put(key, in.readByte());
                break;
            case 3:
                this.tagMap.put(key, in.readInt());
                break;
            case 7:
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                this.tagMap.put(key, bytes);
                break;
            case 10:
                NBTTagCompound tag = new NBTTagCompound();
                tag.read(in);
                this.tagMap.put(key, tag);
                break;
            default:
                throw new IOException("Unknown tag type " + type);
            }
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof NBTTagCompound) || ((NBTTagCompound) obj).tagMap.size() != this.tagMap.size())
        {
            return false;
        }
        for (Map.Entry<String, Object> entry : this.tagMap.entrySet())
        {
            Object other = ((NBTTagCompound) obj).tagMap.get(entry.getKey());
            if (!(entry.getValue() instanceof byte[] ? other instanceof byte[] && Arrays.equals((byte[]) entry.getValue(), (byte[]) other)
                : entry.getValue().equals(other)))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return this.tagMap.keySet().hashCode();
    }

    @Override
    public String toString()
    {
        // Prints as java.util.Map does, key=value with byte arrays as object references, not in
        // Minecraft's key:value form.
        return this.tagMap.toString();
    }
}
