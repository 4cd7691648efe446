// Stand-in for the host computer's colours (dan200.computercraft.shared.util.Colour).
package dan200.computercraft.shared.util;

public enum Colour
{
	Green
}
