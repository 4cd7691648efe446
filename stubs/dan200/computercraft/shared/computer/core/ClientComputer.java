// Stand-in for the host computer's client-side computer (dan200.computercraft.shared.computer.core.ClientComputer).
package dan200.computercraft.shared.computer.core;

import dan200.computercraft.core.terminal.Terminal;
import dan200.computercraft.shared.computer.blocks.TileComputerBase;

import net.minecraft.nbt.NBTTagCompound;

public class ClientComputer
{
	private final TileComputerBase m_owner;
	private final NBTTagCompound m_noUserData = new NBTTagCompound();

	public ClientComputer( TileComputerBase owner )
	{
		m_owner = owner;
	}

	public NBTTagCompound getUserData()
	{
		// Reads straight from the owner's server computer, unlike ComputerCraft, whose client
		// computer is kept up to date by network packets.
		ServerComputer computer = m_owner.getServerComputer();
		return computer != null ? computer.getUserData() : m_noUserData;
	}

	public Terminal getTerminal()
	{
		ServerComputer computer = m_owner.getServerComputer();
		return computer != null ? computer.getTerminal() : null;
	}

	public void queueEvent( String event, Object... arguments )
	{
		ServerComputer computer = m_owner.getServerComputer();
		if( computer != null )
		{
			computer.queueEvent( event, arguments );
		}
	}
}
