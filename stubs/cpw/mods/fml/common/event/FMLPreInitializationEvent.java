// Stand-in for the loader's pre-initialisation event (cpw.mods.fml.common.event.FMLPreInitializationEvent).
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent
{
}
