/*
 * Stand-in for the HeroSdk channel SDK's role, which cannot be had here: it keeps the fields that
 * the game sets and lists them in toString.
 */
package com.herosdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class RoleInfo {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void setRoleId(String roleId) {
        values.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        values.put("roleName", roleName);
    }

    public void setServerId(String serverId) {
        values.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        values.put("serverName", serverName);
    }

    public void setRoleLevel(String roleLevel) {
        values.put("roleLevel", roleLevel);
    }

    public void setVipLevel(String vipLevel) {
        values.put("vipLevel", vipLevel);
    }

    public void setRoleBalance(String roleBalance) {
        values.put("roleBalance", roleBalance);
    }

    public void setPartyName(String partyName) {
        values.put("partyName", partyName);
    }

    public void setRoleCreateTime(String roleCreateTime) {
        values.put("roleCreateTime", roleCreateTime);
    }

    public void setPartyId(String partyId) {
        values.put("partyId", partyId);
    }

    public void setRolePower(String rolePower) {
        values.put("rolePower", rolePower);
    }

    public void setRoleGender(String roleGender) {
        values.put("roleGender", roleGender);
    }

    public void setPartyRoleId(String partyRoleId) {
        values.put("partyRoleId", partyRoleId);
    }

    public void setPartyRoleName(String partyRoleName) {
        values.put("partyRoleName", partyRoleName);
    }

    public void setProfessionId(String professionId) {
        values.put("professionId", professionId);
    }

    public void setProfession(String profession) {
        values.put("profession", profession);
    }

    public void setFriendList(String friendList) {
        values.put("friendList", friendList);
    }

    @Override
    public String toString() {
        return "RoleInfo" + values;
    }
}
