/*
 * Gathers nine strings for an owner change: system type, owner id, the old and new host name and
 * phone, a user id, an image path and a verification code. Each field has a plain getter and
 * setter that store whatever is passed, null included. No field is checked against another, so
 * callers must fill every value they need before passing the object on.
 */
package lanranor.com.lyclassify.home.bean;

public class ChangeOwnerInfo {
    private String SystemType;//系统类型
    private String ownerid;//业主的id
    private String oldhostname;//原有主机名
    private String oldownerphone;//原有主机电话
    private String newhostname;//新主机名
    private String newownerphone;//新主机电话
    private String greenuserid;//绿源用户id
    private String imagepath;//图片路径
    private String code;//验证码

    public String getSystemType() {
        return SystemType;
    }

    /**
     * The parameter name differs from the field only in case, so no this prefix is needed.
     */
    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getOldhostname() {
        return oldhostname;
    }

    public void setOldhostname(String oldhostname) {
        this.oldhostname = oldhostname;
    }

    public String getOldownerphone() {
        return oldownerphone;
    }

    public void setOldownerphone(String oldownerphone) {
        this.oldownerphone = oldownerphone;
    }

    public String getNewhostname() {
        return newhostname;
    }

    public void setNewhostname(String newhostname) {
        this.newhostname = newhostname;
    }

    public String getNewownerphone() {
        return newownerphone;
    }

    public void setNewownerphone(String newownerphone) {
        this.newownerphone = newownerphone;
    }

    public String getGreenuserid() {
        return greenuserid;
    }

    public void setGreenuserid(String greenuserid) {
        this.greenuserid = greenuserid;
    }

    public String getImagepath() {
        return imagepath;
    }

    /**
     * Only the path string is stored; no file is opened or checked here.
     */
    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getCode() {
        return code;
    }

    /**
     * The code is held as a string, so leading zeros such as those in 0042 are kept.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
