package lanranor.com.lyclassify.home.bean;

/**
 * H5 传来的一项周边服务：id 1 投放点，2 商家，3 环保屋，4 宣教中心
 */
public class NearServices {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
