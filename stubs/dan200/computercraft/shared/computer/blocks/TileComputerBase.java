// Stand-in for the host computer's computer tile entity (dan200.computercraft.shared.computer.blocks.TileComputerBase).
package dan200.computercraft.shared.computer.blocks;

import dan200.computercraft.shared.computer.core.ServerComputer;

import net.minecraft.tileentity.TileEntity;

public abstract class TileComputerBase extends TileEntity
{
	private ServerComputer m_computer = null;

	protected abstract ServerComputer createComputer( int instanceID, int id );

	public ServerComputer getServerComputer()
	{
		return m_computer;
	}

	@Override
	public void func_70316_g()
	{
		if( !field_70331_k.field_72995_K )
		{
			if( m_computer == null )
			{
				// Every computer gets instance and computer ID 0 here, where ComputerCraft assigns
				// unique IDs.
				m_computer = createComputer( 0, 0 );
				m_computer.turnOn();
			}
			m_computer.advance( 0.05 );
		}
	}

	@Override
	public void func_76623_d()
	{
		if( m_computer != null )
		{
			m_computer.turnOff();
		}
	}
}
