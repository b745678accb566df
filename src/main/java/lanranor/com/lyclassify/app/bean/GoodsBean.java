/*
 * Read-only listing record with id, title, first image, community, free flag and price, all stored
 * as strings and exposed only through getters.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 闲置物品列表中的一件物品
 */
public class GoodsBean {

    private String id;
    private String title;
    /**
     * 首图地址
     */
    private String images;
    private String communityname;
    /**
     * "0" 为免费送，其它为标价出售
     */
    private String freeType;
    /**
     * Kept as text, and it only carries a price when freeType is not "0".
     */
    private String price;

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

    public String getFreeType() {
        return freeType;
    }

    public String getPrice() {
        return price;
    }
}
