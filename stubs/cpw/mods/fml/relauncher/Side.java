// Stand-in for the loader's side enum (cpw.mods.fml.relauncher.Side).
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT
}
