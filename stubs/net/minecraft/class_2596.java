// Stand-in for Minecraft's Packet (class_2596): a packet the server sends a client; its toString
// says what it does.
package net.minecraft;

public interface class_2596 {
}
