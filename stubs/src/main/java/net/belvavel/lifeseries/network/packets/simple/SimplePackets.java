package net.belvavel.lifeseries.network.packets.simple;

import net.belvavel.lifeseries.network.StandInServer;

/** Stand-in for the lifeseries mod's simple packets: a string sent from the client to the server. */
public final class SimplePackets {
    public static final SimplePacket SET_SEASON = new SimplePacket("SET_SEASON");

    private SimplePackets() {
    }

    public static class SimplePacket {
        private final String name;

        public SimplePacket(String name) {
            this.name = name;
        }

        public void sendToServer(String value) {
            StandInServer.receive(name, value);
        }
    }
}
