package com.lanvitia.airimos.manager;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: the login state and the media server's address. The address is a setting (system
 * properties airimos.server and airimos.mediaPort, 127.0.0.1:52060 by default), never the address
 * the app asks to log in to.
 */
public class InfoManager {

    private static boolean login;
    private static String server;
    private static int mediaPort;

    static synchronized void login() {
        login = true;
        server = System.getProperty("airimos.server", "127.0.0.1");
        mediaPort = Integer.getInteger("airimos.mediaPort", 52060);
    }

    public static synchronized boolean isLogin() {
        return login;
    }

    public static synchronized void clear() {
        login = false;
        server = null;
        mediaPort = 0;
    }

    public static synchronized String getServer() {
        return server;
    }

    public static synchronized int getMediaPort() {
        return mediaPort;
    }
}
