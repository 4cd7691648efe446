// Stand-in for the loader's event base class (net.minecraftforge.event.Event).
package net.minecraftforge.event;

public class Event
{
}
