package com.lanvitia.airimos.parameter;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: the platform login.
 */
public class LoginParam {
    public String server;
    public int port;
    public String userName;
    public String password;

    public void setServer(String server) {
        this.server = server;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
