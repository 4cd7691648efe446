// Stand-in for the loader's event bus (net.minecraftforge.event.EventBus).
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	public final List<Object> m_listeners = new ArrayList<Object>();

	public void register( Object target )
	{
		m_listeners.add( target );
	}

	public boolean post( Event event )
	{
		for( Object listener : new ArrayList<Object>( m_listeners ) )
		{
			for( Method method : listener.getClass().getMethods() )
			{
				if( method.isAnnotationPresent( ForgeSubscribe.class ) && method.getParameterTypes()[0].isInstance( event ) )
				{
					try
					{
						method.setAccessible( true );
						method.invoke( listener, event );
					}
					catch( ReflectiveOperationException e )
					{
						throw new RuntimeException( e );
					}
				}
			}
		}
		// Always false here, whereas Forge returns whether the event was cancelled.
		return false;
	}
}
