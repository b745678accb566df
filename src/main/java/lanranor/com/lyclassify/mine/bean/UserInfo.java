/*
 * Holds a parsed user-info response whose data carries one user record and a list of group
 * records. The two record classes are Parcelable so they can travel in a Bundle between screens.
 * Each writes its fields in one fixed order, and its Parcel constructor reads them back in exactly
 * that order, which lets CREATOR rebuild the same values on the other side. code and msg are
 * inherited from BaseResponse and exposed through getters here.
 */
package lanranor.com.lyclassify.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 我的页面用户信息：绿色用户本人和他所在的积分群组
 */
public class UserInfo extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The group records, used alongside the user record.
         */
        private UserInfoBean userInfo;
        private List<GroupListBean> groupList;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        /**
         * 绿色用户本人，放进 Bundle 传给设置页、积分明细页，所以是 Parcelable
         */
        public static class UserInfoBean implements Parcelable {
            private String userid;
            private String userName;
            private String headImage;
            /**
             * 1 项目用户
             */
            private int userRole;
            /**
             * 1 收银员
             */
            private int cashierRole;
            /**
             * 学校信息、单位信息的状态："0" 或空为没有，"1" 待本人确认，其它为已确认
             */
            private String schoolRole;
            /**
             * Follows the same status rule as schoolRole described above.
             */
            private String employerRole;
            private String schoolInformation;
            private String employerInformation;
            /**
             * The user's own points, as a whole number.
             */
            private int intCurrency;

            /**
             * The reads must mirror writeToParcel exactly: three strings, two ints, four strings,
             * then one int. Reordering either side misassigns the fields or reads an int where a
             * string was written.
             */
            protected UserInfoBean(Parcel in) {
                userid = in.readString();
                userName = in.readString();
                headImage = in.readString();
                userRole = in.readInt();
                cashierRole = in.readInt();
                schoolRole = in.readString();
                employerRole = in.readString();
                schoolInformation = in.readString();
                employerInformation = in.readString();
                intCurrency = in.readInt();
            }

            public String getUserid() {
                return userid;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public int getUserRole() {
                return userRole;
            }

            public int getCashierRole() {
                return cashierRole;
            }

            public String getSchoolRole() {
                return schoolRole;
            }

            public String getEmployerRole() {
                return employerRole;
            }

            public String getSchoolInformation() {
                return schoolInformation;
            }

            public String getEmployerInformation() {
                return employerInformation;
            }

            public int getIntCurrency() {
                return intCurrency;
            }

            /**
             * This write order is what the Parcel constructor above expects; any added field must
             * go into both places at the same position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(userid);
                dest.writeString(userName);
                dest.writeString(headImage);
                dest.writeInt(userRole);
                dest.writeInt(cashierRole);
                dest.writeString(schoolRole);
                dest.writeString(employerRole);
                dest.writeString(schoolInformation);
                dest.writeString(employerInformation);
                dest.writeInt(intCurrency);
            }

            @Override
            public int describeContents() {
                // 0 means the contents hold no file descriptors.
                return 0;
            }

            /**
             * Parcel finds this factory through the public static field named CREATOR; each record
             * is rebuilt by the Parcel constructor.
             */
            public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                @Override
                public UserInfoBean createFromParcel(Parcel in) {
                    return new UserInfoBean(in);
                }

                @Override
                public UserInfoBean[] newArray(int size) {
                    // Used when an array of these records is read from a Parcel.
                    return new UserInfoBean[size];
                }
            };
        }

        /**
         * 一个积分群组（业主户），放进 Bundle 传给积分明细页，所以是 Parcelable
         */
        public static class GroupListBean implements Parcelable {
            private String citizenId;
            private String BlockName;
            private String hostNo;
            private String hostName;
            private int intCurrency;

            /**
             * Reads four strings, then one int, the same order as writeToParcel below.
             */
            protected GroupListBean(Parcel in) {
                citizenId = in.readString();
                BlockName = in.readString();
                hostNo = in.readString();
                hostName = in.readString();
                intCurrency = in.readInt();
            }

            public String getCitizenId() {
                return citizenId;
            }

            public String getBlockName() {
                return BlockName;
            }

            public String getHostNo() {
                return hostNo;
            }

            public String getHostName() {
                return hostName;
            }

            public int getIntCurrency() {
                return intCurrency;
            }

            /**
             * This order must stay in step with the Parcel constructor above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(citizenId);
                dest.writeString(BlockName);
                dest.writeString(hostNo);
                dest.writeString(hostName);
                dest.writeInt(intCurrency);
            }

            @Override
            public int describeContents() {
                // 0 means the contents hold no file descriptors.
                return 0;
            }

            /**
             * Lets Parcel rebuild a group record in a Bundle through the protected constructor.
             */
            public static final Creator<GroupListBean> CREATOR = new Creator<GroupListBean>() {
                @Override
                public GroupListBean createFromParcel(Parcel in) {
                    return new GroupListBean(in);
                }

                @Override
                public GroupListBean[] newArray(int size) {
                    return new GroupListBean[size];
                }
            };
        }
    }
}
