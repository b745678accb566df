/*
 * Carries a single chatgroupid string through a plain getter and setter, null until set.
 */
package lanranor.com.lyclassify.home.bean;

public class GoodThingSendPhoneBean {
    private String chatgroupid;

    public String getChatgroupid() {
        return chatgroupid;
    }

    public void setChatgroupid(String chatgroupid) {
        this.chatgroupid = chatgroupid;
    }
}
