/*
 * Carries one release identifier, and being Serializable it can pass through Java object
 * serialization.
 */
package lanranor.com.lyclassify.app.bean;

import java.io.Serializable;

public class DetailsGoodsBean implements Serializable{

    private String releaseId;

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }
}
