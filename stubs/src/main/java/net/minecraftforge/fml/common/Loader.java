// Stand-in for FML's mod loading, not the real Loader: it constructs the @Mod class, fills its
// @SidedProxy fields for the side, and calls its @Mod.EventHandler methods with pre-init, then init.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Loader
{
    public static <T> T loadMod(Class<T> modClass, Side side, File configDir) throws ReflectiveOperationException
    {
        T mod = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields())
        {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null)
            {
                field.setAccessible(true);
                // Static or not, the field gets the proxy, while FML accepts only static
                // @SidedProxy fields.
                field.set(Modifier.isStatic(field.getModifiers()) ? null : mod,
                    Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
        }
        File configFile = new File(configDir, modClass.getAnnotation(Mod.class).modid() + ".cfg");
        // Only pre-init and init are fired, while FML also fires construction and post-init.
        invoke(mod, FMLPreInitializationEvent.class, new FMLPreInitializationEvent(configFile));
        invoke(mod, FMLInitializationEvent.class, new FMLInitializationEvent());
        return mod;
    }

    private static void invoke(Object mod, Class<?> eventClass, Object event) throws ReflectiveOperationException
    {
        for (Method method : mod.getClass().getDeclaredMethods())
        {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1
                && method.getParameterTypes()[0] == eventClass)
            {
                method.setAccessible(true);
                method.invoke(mod, event);
            }
        }
    }
}
