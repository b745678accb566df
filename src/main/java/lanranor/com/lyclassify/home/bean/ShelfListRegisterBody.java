/*
 * Collects product fields through setters only, with no getters, so values leave it only by
 * field-level serialization; cplx and cpbzqrqlx are ints and cpbzq a long here.
 */
package lanranor.com.lyclassify.home.bean;

public class ShelfListRegisterBody {

    private String cpmc;
    private int cplx;
    private String cpscrq;
    private int cpbzqrqlx;
    private long cpbzq;

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public void setCplx(int cplx) {
        this.cplx = cplx;
    }

    public void setCpscrq(String cpscrq) {
        this.cpscrq = cpscrq;
    }

    public void setCpbzqrqlx(int cpbzqrqlx) {
        this.cpbzqrqlx = cpbzqrqlx;
    }

    public void setCpbzq(long cpbzq) {
        this.cpbzq = cpbzq;
    }


    private String cptp;

    public void setCptp(String cptp) {
        this.cptp = cptp;
    }
}
