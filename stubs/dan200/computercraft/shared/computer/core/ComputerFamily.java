// Stand-in for the host computer's computer families (dan200.computercraft.shared.computer.core.ComputerFamily).
package dan200.computercraft.shared.computer.core;

public enum ComputerFamily
{
	Beginners
}
