/*
 * Models an address-list response. Gson fills code, msg and data from the JSON keys named in the
 * annotations, and each list entry is an AddressDataBean. Only the entries are Parcelable, so a
 * single address can be put in an Intent or Bundle but the outer response cannot. writeToParcel
 * writes eight fields, and the protected constructor, reached through CREATOR, reads them back in
 * the same order.
 */
package lanranor.com.lyclassify.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description：地址list
 */
public class AddressBean {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public List<AddressDataBean> data;

    public static class AddressDataBean implements Parcelable {

        @SerializedName("addrId")
        public int addrId;
        @SerializedName("contactPerson")
        public String contactPerson;
        @SerializedName("contactPhone")
        public String contactPhone;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("area")
        public String area;
        @SerializedName("contactAddress")
        public String contactAddress;
        @SerializedName("isDefault")
        public int isDefault;


        /**
         * Reads in exactly the order writeToParcel writes: one int, six strings, one int. Adding
         * or reordering a field in one method but not the other shifts every later value, so, for
         * example, contactPerson would receive the phone string.
         */
        protected AddressDataBean(Parcel in) {
            addrId = in.readInt();
            contactPerson = in.readString();
            contactPhone = in.readString();
            province = in.readString();
            city = in.readString();
            area = in.readString();
            contactAddress = in.readString();
            isDefault = in.readInt();
        }


        @Override
        public int describeContents() {
            // Zero tells Android that the written contents include no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(addrId);
            dest.writeString(contactPerson);
            dest.writeString(contactPhone);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(area);
            dest.writeString(contactAddress);
            dest.writeInt(isDefault);
        }

        /**
         * Android finds this field by name when it rebuilds parcelled entries, so it must stay
         * public, static, final and named CREATOR.
         */
        public static final Creator<AddressDataBean> CREATOR = new Creator<AddressDataBean>() {
            @Override
            public AddressDataBean createFromParcel(Parcel in) {
                return new AddressDataBean(in);
            }

            @Override
            public AddressDataBean[] newArray(int size) {
                // The new array holds only nulls until elements are placed in it.
                return new AddressDataBean[size];
            }
        };
    }
}
