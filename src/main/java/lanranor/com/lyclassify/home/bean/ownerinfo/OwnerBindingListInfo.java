/*
 * Owner (household) list response on BaseResponse2. Each DataBean is Parcelable so one owner can
 * be passed between screens. The six string fields are written and read in one fixed order:
 * tenantgroupid, cjmc, zhhh, zhnc, phoneNum, sjhm. That order is the whole parcel format.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

/**
 * 业主（租户户）列表；绑定、修改业主信息的接口也按它解析 code / message
 */
public class OwnerBindingListInfo extends BaseResponse2 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一户业主，以 "owner_info" 放进 Intent，所以是 Parcelable
     */
    public static class DataBean implements Parcelable {
        private String tenantgroupid;
        /**
         * 场景（小区）名称
         */
        private String cjmc;
        /**
         * 户号
         */
        private String zhhh;
        /**
         * 户主昵称
         */
        private String zhnc;
        /**
         * 显示用的手机号（可能已打码）
         */
        private String phoneNum;
        /**
         * 手机号，发验证码用
         */
        private String sjhm;

        /**
         * Must read the six strings in the order writeToParcel writes them. Because all six are
         * strings, a mismatch would not fail; it would silently put, for example, the phone number
         * into the nickname.
         */
        protected DataBean(Parcel in) {
            tenantgroupid = in.readString();
            cjmc = in.readString();
            zhhh = in.readString();
            zhnc = in.readString();
            phoneNum = in.readString();
            sjhm = in.readString();
        }

        public String getTenantgroupid() {
            return tenantgroupid;
        }

        public String getCjmc() {
            return cjmc;
        }

        public String getZhhh() {
            return zhhh;
        }

        public String getZhnc() {
            return zhnc;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getSjhm() {
            return sjhm;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null values are still written, so the reader stays aligned field by field.
            dest.writeString(tenantgroupid);
            dest.writeString(cjmc);
            dest.writeString(zhhh);
            dest.writeString(zhnc);
            dest.writeString(phoneNum);
            dest.writeString(sjhm);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this Creator to rebuild a DataBean from a parcel, so it must stay public
         * static final and be named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
