/*
 * Carries a packet type plus lists of ints and strings on the CCEdu channel. The byte layout is:
 * type, int count, the ints, string count, then each string in the modified UTF-8 that
 * DataOutputStream writes. toPacket and parse must keep this same order.
 */
package dan200.computercraftedu.shared.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * A message on the mod's channel: a type, some ints and some strings.
 */
public class CCEduPacket
{
    public int packetType;
    public int[] dataInt;
    public String[] dataString;
    
    public static CCEduPacket parse( byte[] data ) throws IOException
    {
        DataInputStream input = new DataInputStream( new ByteArrayInputStream( data ) );
        CCEduPacket packet = new CCEduPacket();
        packet.packetType = input.readInt();
        // The counts come from the data itself. Truncated input ends in an EOFException, and a
        // negative count throws NegativeArraySizeException.
        packet.dataInt = new int[ input.readInt() ];
        for( int i=0; i<packet.dataInt.length; ++i )
        {
            packet.dataInt[i] = input.readInt();
        }
        packet.dataString = new String[ input.readInt() ];
        for( int i=0; i<packet.dataString.length; ++i )
        {
            packet.dataString[i] = input.readUTF();
        }
        return packet;
    }
    
    public Packet250CustomPayload toPacket()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream output = new DataOutputStream( bytes );
        try
        {
            // dataInt and dataString must not be null. An empty array is written as just a count
            // of 0.
            output.writeInt( packetType );
            output.writeInt( dataInt.length );
            for( int i=0; i<dataInt.length; ++i )
            {
                output.writeInt( dataInt[i] );
            }
            output.writeInt( dataString.length );
            for( int i=0; i<dataString.length; ++i )
            {
                output.writeUTF( dataString[i] );
            }
        }
        catch( IOException e )
        {
            // Writing to memory does not fail
        }
        // This channel name matches the one registered in the mod's NetworkMod annotation.
        return new Packet250CustomPayload( "CCEdu", bytes.toByteArray() );
    }
}
