// Stand-in for Bukkit's plug-in manager: hands each event to the registered @EventHandler methods that take it
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        listeners.add(listener);
    }

    public void callEvent(Object event) throws Exception
    {
        for (Listener l : listeners)
        {
            for (Method m : l.getClass().getMethods())
            {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
                {
                    // An exception thrown by a handler escapes here as InvocationTargetException,
                    // whereas Bukkit logs it and carries on with the other handlers.
                    m.invoke(l, event);
                }
            }
        }
    }
}
