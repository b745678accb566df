/*
 * A read-only owner record: getters only, so values arrive by deserialization or reflection. Every
 * field is a String, so Java serialization of the whole object works as long as that stays true.
 */
package lanranor.com.lyclassify.home.bean;

import java.io.Serializable;

/**
 * 可绑定的业主，整条放进 Intent 传给修改信息页
 */
public class OwnerBindBean implements Serializable {

    private String ownerId;
    private String ownerPhone;
    private String communityName;
    private String hostName;
    private String hostNo;
    /**
     * 绑定状态
     */
    private String bindstatus;

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostNo() {
        return hostNo;
    }

    public String getBindstatus() {
        return bindstatus;
    }
}
