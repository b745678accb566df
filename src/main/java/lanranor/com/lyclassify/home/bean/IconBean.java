/*
 * Holds num, mc, sfmy and ljlx with plain accessors and a toString.
 */
package lanranor.com.lyclassify.home.bean;

public class IconBean {
    int num;
    String mc;
    int sfmy;
    /**
     * Starts as an empty string, so getLjlx() returns non-null unless setLjlx(null) is called; the
     * other fields default to 0 or null.
     */
    String ljlx = "";

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public int getSfmy() {
        return sfmy;
    }

    public void setSfmy(int sfmy) {
        this.sfmy = sfmy;
    }

    public String getLjlx() {
        return ljlx;
    }

    public void setLjlx(String ljlx) {
        this.ljlx = ljlx;
    }

    /**
     * Includes mc, sfmy and ljlx but not num.
     */
    @Override
    public String toString() {
        return "IconBean{" +
                ", mc='" + mc + '\'' +
                ", sfmy=" + sfmy +
                ", ljlx='" + ljlx + '\'' +
                '}';
    }
}
