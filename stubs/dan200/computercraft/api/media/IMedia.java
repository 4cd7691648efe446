// Stand-in for the host computer's disk drive media (dan200.computercraft.api.media.IMedia).
package dan200.computercraft.api.media;

import dan200.computercraft.api.filesystem.IMount;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IMedia
{
	public String getLabel( ItemStack stack );
	public boolean setLabel( ItemStack stack, String label );
	public String getAudioTitle( ItemStack stack );
	public String getAudioRecordName( ItemStack stack );
	public IMount createDataMount( ItemStack stack, World world );
}
