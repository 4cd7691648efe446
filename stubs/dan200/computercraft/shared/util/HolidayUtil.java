// Stand-in for the host computer's holiday names (dan200.computercraft.shared.util.HolidayUtil).
package dan200.computercraft.shared.util;

public class HolidayUtil
{
	public static String getCurrentTurtleName()
	{
		return "Turtle";
	}
}
