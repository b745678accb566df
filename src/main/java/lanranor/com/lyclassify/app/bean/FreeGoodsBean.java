/*
 * Read-only record of one free item: id, title, image address and community name, exposed through
 * getters only.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 最新的免费物品
 */
public class FreeGoodsBean {

    private String id;
    private String title;
    private String images;
    private String communityname;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    public String getCommunityname() {
        return communityname;
    }
}
