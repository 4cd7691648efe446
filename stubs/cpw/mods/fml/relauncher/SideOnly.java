// Stand-in for the loader's side marker (cpw.mods.fml.relauncher.SideOnly).
package cpw.mods.fml.relauncher;

public @interface SideOnly
{
	Side value();
}
