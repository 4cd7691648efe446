// Stand-in for the game's world save handler (net.minecraft.world.storage.ISaveHandler).
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler
{
	File func_75765_b();
}
