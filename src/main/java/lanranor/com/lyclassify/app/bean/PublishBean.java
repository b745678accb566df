/*
 * Read-only record of one published item: id, title, image, millisecond release time and a state
 * string.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 我发布的一件闲置物品
 */
public class PublishBean {

    private String id;
    private String title;
    private String images;
    /**
     * 发布时间，毫秒时间戳
     */
    private long releaseTime;
    /**
     * 状态："0"、"1"、"2"
     */
    private String state;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImages() {
        return images;
    }

    /**
     * Milliseconds since the epoch; divide by 1000 for seconds.
     */
    public long getReleaseTime() {
        return releaseTime;
    }

    public String getState() {
        return state;
    }
}
