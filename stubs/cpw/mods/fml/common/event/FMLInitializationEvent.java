// Stand-in for the loader's initialisation event (cpw.mods.fml.common.event.FMLInitializationEvent).
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{
}
