/*
 * Response for credit-task completion, built on BaseResponse2 rather than BaseResponse. Its data
 * holds two lists, daily missions and newcomer missions, and each entry is a type and a status
 * string. Both entry classes implement Parcelable with the same two-field layout: they write type
 * and then missionStatus, and read them back in that order.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

/**
 * 积分任务的完成状态：每日任务和新手任务
 */
public class IntegralTaskStatuInfo extends BaseResponse2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EveryDayMissionsBean> everyDayMissions;
        private List<NewUserMissionsBean> newUserMissions;

        public List<EveryDayMissionsBean> getEveryDayMissions() {
            return everyDayMissions;
        }

        public List<NewUserMissionsBean> getNewUserMissions() {
            return newUserMissions;
        }

        /**
         * 一项每日任务，放进 Bundle 保存，所以是 Parcelable
         */
        public static class EveryDayMissionsBean implements Parcelable {
            /**
             * 任务类型
             */
            private int type;
            /**
             * "1" 已完成
             */
            private String missionStatus;

            /**
             * Reads in the exact order writeToParcel writes, an int and then a string. Swapping or
             * adding a field on only one side would misalign every later read.
             */
            protected EveryDayMissionsBean(Parcel in) {
                type = in.readInt();
                missionStatus = in.readString();
            }

            public int getType() {
                return type;
            }

            /**
             * Returns a string, so completion is checked by text such as "1". A missing status is
             * null.
             */
            public String getMissionStatus() {
                return missionStatus;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order of these writes defines the parcel layout that the Parcel constructor
                // above relies on.
                dest.writeInt(type);
                dest.writeString(missionStatus);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so this returns 0.
                return 0;
            }

            /**
             * Android rebuilds instances through this field when unparcelling, so it must stay
             * public static final and be named CREATOR.
             */
            public static final Creator<EveryDayMissionsBean> CREATOR = new Creator<EveryDayMissionsBean>() {
                @Override
                public EveryDayMissionsBean createFromParcel(Parcel in) {
                    return new EveryDayMissionsBean(in);
                }

                @Override
                public EveryDayMissionsBean[] newArray(int size) {
                    return new EveryDayMissionsBean[size];
                }
            };
        }

        /**
         * 一项新手任务（type 7、8），放进 Bundle 保存，所以是 Parcelable
         */
        public static class NewUserMissionsBean implements Parcelable {
            private int type;
            /**
             * "1" 已完成
             */
            private String missionStatus;

            /**
             * Same int-then-string layout as EveryDayMissionsBean; keep it matched with
             * writeToParcel below.
             */
            protected NewUserMissionsBean(Parcel in) {
                type = in.readInt();
                missionStatus = in.readString();
            }

            public int getType() {
                return type;
            }

            public String getMissionStatus() {
                return missionStatus;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(type);
                dest.writeString(missionStatus);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Required by Parcelable. newArray only allocates an empty array of the given size.
             */
            public static final Creator<NewUserMissionsBean> CREATOR = new Creator<NewUserMissionsBean>() {
                @Override
                public NewUserMissionsBean createFromParcel(Parcel in) {
                    return new NewUserMissionsBean(in);
                }

                @Override
                public NewUserMissionsBean[] newArray(int size) {
                    return new NewUserMissionsBean[size];
                }
            };
        }
    }
}
