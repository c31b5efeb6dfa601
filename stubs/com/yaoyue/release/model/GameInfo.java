// Stand-in for the channel SDK's (com.yaoyue.release) role report, so the app builds and runs in tests.
package com.yaoyue.release.model;

public class GameInfo {
    private String roleId, roleLevel, roleName, zoneId, serverId, zoneName, vipLevel, rolePower, balance, partyName;

    public void setRoleId(String v) { roleId = v; }
    public void setRoleLevel(String v) { roleLevel = v; }
    public void setRoleName(String v) { roleName = v; }
    public void setZoneId(String v) { zoneId = v; }
    public void setServerId(String v) { serverId = v; }
    public void setZoneName(String v) { zoneName = v; }
    public void setVipLevel(String v) { vipLevel = v; }
    public void setRolePower(String v) { rolePower = v; }
    public void setBalance(String v) { balance = v; }
    public void setPartyName(String v) { partyName = v; }

    @Override
    public String toString() {
        return "GameInfo{roleId=" + roleId + ", roleLevel=" + roleLevel + ", roleName=" + roleName
                + ", zoneId=" + zoneId + ", serverId=" + serverId + ", zoneName=" + zoneName
                + ", vipLevel=" + vipLevel + ", rolePower=" + rolePower + ", balance=" + balance
                + ", partyName=" + partyName + "}";
    }
}
