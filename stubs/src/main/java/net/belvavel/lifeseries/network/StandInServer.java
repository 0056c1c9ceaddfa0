package net.belvavel.lifeseries.network;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the lifeseries server's packet handling: it keeps and prints what it received. */
public final class StandInServer {
    private static final List<String> RECEIVED = new ArrayList<>();

    private StandInServer() {
    }

    public static void receive(String packet, String value) {
        String line = packet + " " + value;
        RECEIVED.add(line);
        System.out.println("[Server] received " + line);
    }

    public static List<String> getReceived() {
        return new ArrayList<>(RECEIVED);
    }
}
