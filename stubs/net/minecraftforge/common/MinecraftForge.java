// Stand-in for the loader's main class (net.minecraftforge.common.MinecraftForge).
package net.minecraftforge.common;

import net.minecraftforge.event.EventBus;

public class MinecraftForge
{
	public static final EventBus EVENT_BUS = new EventBus();
}
