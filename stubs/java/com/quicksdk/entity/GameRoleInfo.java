// Stand-in for the host framework's GameRoleInfo: the game role that the game reports.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    private String gameRoleLevel;
    private String roleCreateTime;

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
